/*
 * Adapter that shows CardInfo entries as rows with bank name, card number and bank logo. The
 * constructor copies the given list, and getCount, getView and getItem all read that copy, so
 * later changes to the caller's list do not show up. The PaymentInitiator passed in is cast to
 * Activity in getView to get its inflater.
 */
package ir.normebex.mpl.pecpayment.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.data.model.CardInfo;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.ArrayList;

public final class CardAdapter extends ArrayAdapter
{
    private final int                          layoutResId;
    private final PaymentInitiator             activity;
    private final ArrayList<CardInfo>          cards;
    private final ArrayList<CardInfo>          allCards;
    private final ArrayList<CardInfo>          filteredCards;

    public CardAdapter(final PaymentInitiator activity, final int layoutResId, final ArrayList<CardInfo> cards)
    {
        super(activity, layoutResId, cards);

        this.activity = activity;
        this.layoutResId = layoutResId;
        // The copies are taken from the list passed in, so the adapter's rows do not depend on the
        // caller's list afterwards.
        this.cards = new ArrayList<>(cards);
        allCards = new ArrayList<>(cards);
        filteredCards = new ArrayList<>();
    }

    public final int getCount()
    {
        return cards.size();
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        try
        {
            // A recycled row view is reused, and a new one is inflated from layoutResId only when
            // the list has none to offer.
            if (convertView == null)
                convertView = ((Activity)this.activity).getLayoutInflater().inflate(this.layoutResId, parent, false);

            final CardInfo cardInfo = cards.get(position);

            final TextView bankName = (TextView)convertView.findViewById(R.id.bank_name);
            final TextView cardNumber = (TextView)convertView.findViewById(R.id.crd_no);
            final ImageView bankLogo = (ImageView)convertView.findViewById(R.id.bank_logo);

            bankName.setText(cardInfo.getBankName());

            cardNumber.setText(cardInfo.getCardNumber());

            bankLogo.setImageResource(cardInfo.getBankLogo());
        }
        catch (Exception e)
        {
            // Any failure while filling the row, such as a failed cast or a missing view id, is
            // printed, and the row is returned as far as it was filled. If inflation itself
            // failed, null is returned.
            e.printStackTrace();
        }

        return convertView;
    }

    public final Object getItem(int position)
    {
        return cards.get(position);
    }

    public final long getItemId(int position)
    {
        // The position doubles as the row id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }
}

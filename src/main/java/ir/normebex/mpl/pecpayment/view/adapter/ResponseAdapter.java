/*
 * Shows a list of BillItem key/value pairs, one row per item, with the key and the value in two
 * text views. Rows are inflated with the PaymentInitiator as context. The list passed in is kept
 * by reference, so changes to it appear once the view is refreshed.
 */
package ir.normebex.mpl.pecpayment.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ir.normebex.mpl.pecpayment.R;
import ir.normebex.mpl.pecpayment.data.model.BillItem;
import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.util.ArrayList;

public final class ResponseAdapter extends BaseAdapter
{
    private View lastView;
    private Activity activity;
    private ArrayList<BillItem> responses;
    private PaymentInitiator initiator;

    public ResponseAdapter(Activity activity, final PaymentInitiator initiator, ArrayList<BillItem> responses)
    {
        this.activity = activity;
        this.responses = responses;
        this.initiator = initiator;
    }

    public final int getCount()
    {
        return responses.size();
    }

    public final View getView(int position, final View convertView, ViewGroup parent)
    {
        lastView = convertView;

        // A recycled row is reused as it is; a new one is inflated without a parent only when none
        // is supplied.
        final View view = convertView == null ? LayoutInflater.from(this.initiator).inflate(R.layout.item_list_final_response, null) : convertView;

        final TextView textKey = (TextView)view.findViewById(R.id.ResponseKey);
        final TextView textValue = (TextView)view.findViewById(R.id.ResponseValue);

        // Key and value are read from the same list position every time, so each row shows exactly
        // one BillItem.
        textKey.setText(responses.get(position).getKey());
        textValue.setText(responses.get(position).getValue());

        return view;
    }

    public final  Object getItem(int position)
    {
        return responses.get(position);
    }

    public final long getItemId(int position)
    {
        return 0L;
    }
}

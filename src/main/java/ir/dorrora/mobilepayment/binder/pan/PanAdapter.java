/*
 * Lists saved card numbers as rows. Each row shows the bank icon, a card label and the last four
 * digits, with CardUtils resolving the label and the icon from the full number.
 */
package ir.dorrora.mobilepayment.binder.pan;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.dorrora.mobilepayment.R;
import ir.dorrora.mobilepayment.binder.format.CardUtils;

public class PanAdapter extends ArrayAdapter<String>
{
    class ViewHolder
    {
        public TextView pan4Digits;
        public TextView aliasName;
        public AppCompatImageView icon;
    }

    private LayoutInflater inflater = null;
    private final Context context;

    public PanAdapter(Context context, String[] pans)
    {
        super(context, R.layout.zz_sep_item_pan, pans);
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Each call inflates a new row and fills a new holder, which is stored as the view's tag.
        final ViewHolder holder = new ViewHolder();

        final View view = inflater.inflate(R.layout.zz_sep_item_pan, parent, false);

        holder.pan4Digits = (TextView) view.findViewById(R.id.pan_4_digits);
        holder.aliasName  = (TextView) view.findViewById(R.id.alias_name);
        holder.icon       = (AppCompatImageView) view.findViewById(R.id.icon);

        holder.icon.setVisibility(View.VISIBLE);

        holder.aliasName.setText(context.getString(CardUtils.getCardLabel(getItem(position))));
        // Shows the last four characters. For "1234567890123456" (length 16) the substring runs
        // from 12 to 16, giving "3456". An entry shorter than four characters makes the start
        // index negative and throws.
        holder.pan4Digits.setText(getItem(position).substring(getItem(position).length() - 4, getItem(position).length()));
        holder.icon.setImageResource(CardUtils.getBankIcon(getItem(position)));

        view.setTag(holder);
        return view;
    }
}

/*
 * ArrayAdapter whose rows come from listHolder.items rather than its own array. getCount and
 * getItem read that list, and getView inflates layoutRes with the owner's inflater. owner and
 * listHolder must both be set before the list asks for a row.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelio.naturesounds.R;

/**
 * The options menu's rows: each item of listHolder with its icon and text, in layoutRes.
 */
public final class DialogItemAdapter extends ArrayAdapter<MenuItemModel> {
    public int layoutRes;
    public Activity owner;
    public ListHolder listHolder;

    public DialogItemAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.layoutRes = resource;
    }

    @Override
    public final int getCount() {
        // With no holder or no list yet, the count is zero rows, so the list shows empty instead
        // of failing.
        return (listHolder != null && listHolder.items != null) ? listHolder.items.size() : 0;
    }

    @Override
    public final MenuItemModel getItem(int position) {
        return listHolder.items.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A recycled row is reused as is; only its icon and text are replaced below.
            view = owner.getLayoutInflater().inflate(layoutRes, parent, false);
        }
        MenuItemModel item = getItem(position);
        ((ImageView) view.findViewById(R.id.item_icon)).setImageResource(item.iconRes);
        ((TextView) view.findViewById(R.id.item_text)).setText(item.text);
        return view;
    }
}

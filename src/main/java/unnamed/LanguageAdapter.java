/*
 * Supplies a list of languages from a LanguageSource to rows that show a flag image, the locale's
 * display language and a radio button checked for the selected index. Callers set the public
 * fields after construction. getCount and getItem cope with a missing source, and getView reuses
 * inflated rows through a holder kept in the row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.R;
import com.soldanor.myutilities.LanguagesBase;

public final class LanguageAdapter extends ArrayAdapter {
    public LanguageSource languageSource;
    public BaseActivity activity;
    public int layoutResId;

    @Override
    public final int getCount() {
        // Zero when no source is attached, so the list shows no rows.
        return (this.languageSource != null) ? this.languageSource.langList.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // A position past the end gives null instead of an exception.
        return (languageSource != null &&
                position < languageSource.langList.size()) ?
                languageSource.langList.get(position) : null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup
            parent) {
        LanguageSource dataSource = this.languageSource;

        ViewHolder holder;
        if (convertView == null) {
            // Inflation goes through activity, so activity and layoutResId must be set before the
            // first row is built.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layoutResId, null);
            holder = new ViewHolder();

            holder.icon = convertView.findViewById(R.id.flag);
            holder.title = convertView.findViewById(R.id.lang_list_item_text);
            holder.radioButton = convertView.findViewById(R.id.check);

            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        if (position < dataSource.langList.size()) {
            holder.icon.setImageResource(dataSource.langList.get(position).langListItemImage);
            holder.title.setText(dataSource.langList.get(position).langListLocale.getDisplayLanguage());
            // Only the row whose index equals selectedItem is checked; for example, selectedItem 2
            // checks the third row.
            holder.radioButton.setChecked((dataSource.selectedItem == position));
        }
        return convertView;
    }

    public LanguageAdapter(Context context, int res) {
        // The base adapter keeps res, but getView inflates layoutResId, so that field must be set
        // separately.
        super(context, res);

    }

    /** The views of one language row. */
    private static final class ViewHolder {
        ImageView icon;
        TextView title;
        RadioButton radioButton;
    }
}

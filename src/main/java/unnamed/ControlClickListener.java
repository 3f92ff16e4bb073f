package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.R;
import com.ralrelio.naturesounds.util.Utilities;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

/**
 * The player screen's controls, by kind: 0 btnFavorite (the sound in or out of the stored
 * favourites), 1 btnOptions and 7 btnSave (the set-as list), 2 btnTimer (sleep timer), 3
 * imgCloseSoundSeek (closes the mixer), 4 btnPlay (pause, or play again), 5 SlideShowPrev and
 * 6 SlideShowNext (the previous or next picture), 8 btnSlideshow, 9 btnMixer (opens the mixer).
 */
public final class ControlClickListener implements View.OnClickListener {
    public final ImagesActivity activity;
    public final int kind;

    public ControlClickListener(ImagesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        ImagesActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                ArrayList favorites = activity.favoritePositions;
                Integer sound = Integer.valueOf(activity.position);
                if (favorites.contains(sound)) {
                    favorites.remove(sound);
                } else {
                    favorites.add(sound);
                }
                SelectionStore.saveSelectedSounds(activity, favorites);
                activity.updateFavoriteButton();
                return;
            }
            case 1:
            case 7:
                // A locked sound is neither set as nor saved (pausePlayback also hides btnOptions).
                if (activity.canUseSound(activity.position)) {
                    showSetAsList(activity);
                }
                return;
            case 2:
                activity.toggleTimer();
                return;
            case 3:
            case 9: {
                SlidingUpPanelLayout panel = activity.findViewById(R.id.volumecontrols);
                if (panel != null) {
                    panel.setPanelState(this.kind == 9 ? SlidingUpPanelLayout.PanelState.EXPANDED
                            : SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                return;
            }
            case 4:
                if (activity.isPaused) {
                    activity.pauseRequested = false;
                    activity.onSoundsReady();
                } else {
                    activity.pauseRequested = true;
                    activity.pausePlayback();
                }
                return;
            case 5:
            case 6: {
                ImageCarousel carousel = activity.carousel;
                ArrayList items = carousel.items;
                if (items.isEmpty()) {
                    return;
                }
                int index = 0;
                for (; index < items.size() && ((ImageItem) items.get(index)).index != activity.position; index++) {}
                if (index == items.size()) {
                    index = 0;
                }
                // The pictures go round: after the last comes the first.
                int target = (index + (this.kind == 6 ? 1 : items.size() - 1)) % items.size();
                carousel.showSound(((ImageItem) items.get(target)).index);
                activity.scrollToSound(this.kind == 6 ? '\u0002' : '\u0001');
                return;
            }
            case 8:
                activity.toggleSlideshow();
                return;
            default:
                return;
        }
    }

    /**
     * The set-as list: the mix as ringtone, notification, a contact's ringtone or alarm, or the
     * picture as wallpaper (DialogClickListener kind 0 acts on the choice).
     */
    public static void showSetAsList(ImagesActivity activity) {
        OptionItem[] options = {
                new OptionItem(R.drawable.ringtone_global, activity.getString(R.string.typeRingtone), 1),
                new OptionItem(R.drawable.ringtone_sms, activity.getString(R.string.typeNotification), 2),
                new OptionItem(R.drawable.player_ic_contact, activity.getString(R.string.typeContact), 3),
                new OptionItem(R.drawable.ringtone_alarm, activity.getString(R.string.typeAlarm), 4),
                new OptionItem(R.drawable.player_ic_wallpaper, activity.getString(R.string.typeWallpaper), 5)};
        ArrayAdapter<OptionItem> adapter = new ArrayAdapter<OptionItem>(activity, R.layout.dialog_item, options) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_item, parent, false);
                }
                OptionItem item = getItem(position);
                ((ImageView) view.findViewById(R.id.item_icon)).setImageResource(item.icon);
                ((TextView) view.findViewById(R.id.item_text)).setText(item.title);
                return view;
            }
        };
        AlertDialog.Builder builder = Utilities.createThemedAlertDialog(activity);
        builder.setTitle(R.string.setAsTitle);
        builder.setAdapter(adapter, new DialogClickListener(0, new OptionsHolder(0, options), activity));
        activity.dialog = builder.create();
        activity.dialog.setOnDismissListener(new DialogDismissListener(activity, 5));
        activity.dialog.setOwnerActivity(activity);
        activity.prepareDialog();
        activity.dialog.show();
    }
}

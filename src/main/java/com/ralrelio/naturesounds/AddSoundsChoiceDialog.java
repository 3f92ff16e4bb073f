package com.ralrelio.naturesounds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ralrelio.naturesounds.util.PositionSwitcher;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Диалог добавления звуков (из дополнительных, из общего списка)
 */

public class AddSoundsChoiceDialog extends Dialog {
    final int excludedPosition;
    final int playerNumber;
    final int slotIndex;
    ImagesActivity imagesActivity;

    /**
     * excludedSoundPosition is an index into additional_sounds, the same space as the listed
     * positions. That one sound is left out of the grid.
     */
    public AddSoundsChoiceDialog(@NonNull ImagesActivity imagesActivity, int playerNumber, int slotIndex, int excludedSoundPosition) {
        super(imagesActivity, R.style.transparentDialogTheme);
        this.imagesActivity = imagesActivity;
        this.playerNumber = playerNumber;
        this.slotIndex = slotIndex;
        this.excludedPosition = excludedSoundPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(imagesActivity.getLayoutInflater().inflate(R.layout.add_sounds_dlg,null));

        // шрифты для кнопок, заголовка
        final Typeface ssTypefaceBlack = Typeface.createFromAsset(imagesActivity.getAssets(),"Lato-Black.ttf");
        ((TextView)findViewById(R.id.add_sounds_title)).setTypeface(ssTypefaceBlack);
        ((Button)findViewById(R.id.add_sounds_button_cancel)).setTypeface(ssTypefaceBlack);

        // по кнопке закрываем диалог без выбора
        findViewById(R.id.add_sounds_button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // список звуков - здесь дополнительные звуки с наличием картинки и звука
        GridView galleryGridView = findViewById(R.id.add_sounds_list);
        galleryGridView.setAdapter(new AdditionalSoundsListAdapter(imagesActivity,R.layout.add_sounds_list_item,excludedPosition));
    }

    /** Адаптер для списка доступных дополнительных звуков
     */
    public class AdditionalSoundsListAdapter extends ArrayAdapter<String> {
        final ArrayList additionalSoundNames;
        final ArrayList additionalSoundFiles;
        final ArrayList soundFiles;
        final int itemLayoutId;
        final int excludedPosition;
        final ArrayList availablePositions = new ArrayList();
        ImagesActivity activity;

        public AdditionalSoundsListAdapter(@NonNull ImagesActivity activity, int itemLayoutId, int excludedSoundPosition) {
            // No item list is given to the ArrayAdapter. The count comes from availablePositions
            // through getCount.
            super(activity,itemLayoutId);
            this.activity = activity;
            // массивы с названиями, файлами звуков
            additionalSoundNames = new ArrayList(Arrays.asList(activity.getResources().getStringArray(R.array.additional_sounds)));
            additionalSoundFiles = new ArrayList(Arrays.asList(activity.getResources().getStringArray(R.array.additional_sound_files)));
            soundFiles = new ArrayList(Arrays.asList(activity.getResources().getStringArray(R.array.sound_files)));
            // layout для одной ячейки
            this.itemLayoutId = itemLayoutId;
            // звук, который мы не включаем в список
            this.excludedPosition = excludedSoundPosition;

            // теперь просматриваем возможные позиции (с учетом переключения) и выбираем подходящие - те, для которых есть звук и картинка
            PositionSwitcher switcher = new PositionSwitcher(activity);
            for (int soundPosition = 0; soundPosition < switcher.size(); ++soundPosition) {
                // позиции звуков могут быть переключены местами для показа
                int switchedSoundPosition = switcher.getSwitchedPosition(soundPosition);
                // а, так как дополнительные звуки дальше управляются через массив sound_files, преобразуем switchedSoundPosition в соответствующую позицию
                // дальше будем использовать именно её
                int switchedSoundIndex = soundFiles.indexOf(additionalSoundFiles.get(switchedSoundPosition));
                // звук должен быть добавлен только в случае если файл звука существует и это не excludedPosition;
                if (switchedSoundPosition!=excludedSoundPosition && activity.canUseSound(switchedSoundIndex) && (activity.getAdditionalSoundId(switchedSoundPosition)>0) && (activity.getAdditionalPhotoId(switchedSoundPosition)>0)) {
                    availablePositions.add(Integer.valueOf(switchedSoundPosition));
                }
            }
        }

        @Override
        public int getCount() {
            return availablePositions.size();
        }

        @Nullable
        @Override
        public String getItem(int pos) {
            return null;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(itemLayoutId, null);
            }

            // это номер текущей позиции в общем списке, ее и используем для получения id картинки и текста
            final int finalPosition = (int)availablePositions.get(position);

            // картинка
            AppCompatImageView imageView = view.findViewById(R.id.addSoundListItemImage);
            imageView.setImageResource(activity.getAdditionalPhotoId(finalPosition));
            imageView.setColorFilter(activity.getResources().getColor(R.color.orange_buttons));

            // название звука
            TextView soundNameTextView = view.findViewById(R.id.addSoundListItemName);
            soundNameTextView.setText((String)additionalSoundNames.get(finalPosition));

            // Recycled cells get a new listener on every bind, so a click always uses this cell's
            // current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // кликнутая ячейка - назначаем выбранный звук плееру
                    activity.changePlayerSound(playerNumber, slotIndex,finalPosition);

                    // закрываем диалог
                    dismiss();
                }
            });

            return view;
        }
    }
}

/*
 * Shows the sound pictures as a scrolling ListView with one header row, fed by an inner adapter
 * that keeps one ItemHolder per sound. The owner first calls add for each sound, then update to
 * redraw; getView binds each row's image, like button, download button and "ad" mark from the
 * holder's flags. Liked sound positions live in a list that is saved to shared preferences on
 * every toggle. Decoded bitmaps are kept in an LruCache that is measured in kilobytes and handed
 * to the background loader. A download tap finds the sound's module, plays a short button
 * animation, and only when it ends starts the install or the rewarded-ad question.
 */
package com.ralrelio.naturesounds;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.collection.LruCache;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.naturesounds.util.FeaturesDownloadActivity;
import com.soldanor.myutilities.BitmapLoaderFromResource;
import com.soldanor.myutilities.ImageHolder;
import com.qintong.library.InsLoadingView;

import java.util.ArrayList;
import java.util.List;

public class Gallery {
    MainActivity mainActivity;
    List moduleDataHolders;
    /**
     * Copy of the caller's liked positions; getLikeList hands out this same instance, so changes
     * made through it reach the adapter's like buttons.
     */
    private final ArrayList likedPositions = new ArrayList<>();
    private Context context;
    private View rootView;
    private LruCache bitmapCache;

    /*
      Класс, который отображает фотографии, не используя GridLayout
    */

    public Gallery(Context context, View rootView, ArrayList<Integer> likedPositionsIn, List<FeaturesDownloadActivity.ModuleDataHolder> moduleDataHolders) {
        this.context = context;
        mainActivity = ((MainActivity) context);
        this.rootView = rootView;
        // The elements are copied, so later changes to likedPositionsIn do not show up here.
        this.likedPositions.addAll(likedPositionsIn);
        this.moduleDataHolders = moduleDataHolders;

        // инициализируем кэш для битмапов
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // Используем четвертую часть максимальной памяти
        final int cacheSize = maxMemory / 4;
        // Both the limit and sizeOf are in kilobytes: with a 256 MB heap, maxMemory is 262144 KB
        // and the cache may hold 65536 KB of bitmaps.
        bitmapCache = new LruCache(cacheSize) {
            @Override
            protected int sizeOf(Object key, Object bitmap) {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmapSizeKb((String) key, (Bitmap) bitmap);

            }

            // Integer division, so a 1080x720 RGB_565 bitmap (1555200 bytes) counts as 1518 KB,
            // and one under 1 KB counts as 0.
            protected int bitmapSizeKb(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };

        ((ListView)rootView.findViewById(R.id.gallery_list)).addHeaderView(mainActivity.getLayoutInflater().inflate(R.layout.gallery_list_header,null));
        ((ListView)rootView.findViewById(R.id.gallery_list)).setCacheColorHint(0);
        ((ListView)rootView.findViewById(R.id.gallery_list)).setAdapter(new GalleryListViewAdapter());
    }

    /**
     * Only the bounds are decoded, to get the row height before the image loads: a 1600x1200
     * picture with resizedWidth 800 gives sf 0.5 and a height of 600. Because a header was added,
     * ListView wraps the adapter in a HeaderViewListAdapter, hence the unwrap; the new row appears
     * only after update.
     */
    public void add(int imageResId, String soundName, int soundPosition, int resizedWidth, boolean isSndEnabled) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeResource(mainActivity.getResources(), imageResId, options);
        int originalImageHeight = options.outHeight;
        int originalImageWidth = options.outWidth;
        float sf = ((float) resizedWidth) / ((float) originalImageWidth);
        int resizedHeight = (int) (((float) originalImageHeight) * sf);

        // добавляем элемент с рассчитанными размерами картинки в адаптер
        ListView theListView = rootView.findViewById(R.id.gallery_list);
        ((GalleryListViewAdapter)((HeaderViewListAdapter)theListView.getAdapter()).getWrappedAdapter()).add(imageResId, soundName, soundPosition, resizedWidth, resizedHeight, isSndEnabled);
    }

    public void clear() {
        ListView theListView = (ListView) rootView.findViewById(R.id.gallery_list);
        ((GalleryListViewAdapter) ((HeaderViewListAdapter) theListView.getAdapter()).getWrappedAdapter()).clear();
    }

    /**
     * Empties the rows, the bitmap cache and the liked list, so getLikeList afterwards returns an
     * empty list.
     */
    public void destroy() {
        ListView theListView = (ListView) rootView.findViewById(R.id.gallery_list);
        ((GalleryListViewAdapter) ((HeaderViewListAdapter) theListView.getAdapter()).getWrappedAdapter()).clear();
        bitmapCache.evictAll();
        likedPositions.clear();
    }

    /** Вернуть ArrayList позиций звуков, помеченных звездочками
     */
    public ArrayList<Integer> getLikeList() {
        return likedPositions;
    }

    /**
     * View.isShown is true only when the list and all its ancestors are visible.
     */
    public boolean isShown() {
        ListView theListView = (ListView) rootView.findViewById(R.id.gallery_list);
        return theListView.isShown();
    }

    /**
     * обновить отрисовку рекламных значков
     */
    public void refreshADMarks() {
        ListView theListView = rootView.findViewById(R.id.gallery_list);
        ((GalleryListViewAdapter)((HeaderViewListAdapter)theListView.getAdapter()).getWrappedAdapter()).refreshADMarks();
    }

    /**
     * The index is a ListView position, so the header row counts as position 0.
     */
    public void setSelected(int newSelectedPageIndex) {
        ListView theListView = rootView.findViewById(R.id.gallery_list);
        theListView.setSelection(newSelectedPageIndex);
    }

    /**
     * Makes the list rebind its visible rows, which is how flags changed by add,
     * markDownloadProgress or refreshADMarks reach the screen.
     */
    public void update() {
        ListView theListView = rootView.findViewById(R.id.gallery_list);
        ((GalleryListViewAdapter)((HeaderViewListAdapter)theListView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
    }

    public class GalleryListViewAdapter extends BaseAdapter {
        ArrayList items;

        GalleryListViewAdapter() {
            items = new ArrayList<ItemHolder>();
            items.clear();
        }

        public void add(int itemResIdIn, String itemNameIn, int sndPositionIn, int imageSizeWidthIn, int imageSizeHeightIn, boolean isSndEnabled) {
            // The holder gets its own index (the current size) and is marked ad-free when premium
            // is bought or the rewarded ad for this sound was already watched.
            ItemHolder newItemHolder = new ItemHolder(itemResIdIn, items.size(), itemNameIn, imageSizeWidthIn, imageSizeHeightIn, sndPositionIn, isSndEnabled);
            if ((mainActivity.isPremiumPurchased())||(FeaturesDownloadActivity.checkRewardedAdWatchedStatus(context,sndPositionIn))) {
                newItemHolder.withoutAD = true;
            } else {
                newItemHolder.withoutAD = false;
            }
            items.add(newItemHolder);
        }

        public void clear() {
            items.clear();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Rows are bound straight from items, so getItem and getItemId are not used for data.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their old state, so each branch below resets visibility, filters
            // and listeners.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_list_item, null);
            }

            Bitmap bitmap = null;

            // смотрим, что записано для этой позиции
            int sndPosition = ((ItemHolder) items.get(position)).sndPosition;

            // по клику должны стартовать images и закрыть Gallery
            ImageView gallery_image = (ImageView) convertView.findViewById(R.id.gallery_image);
            gallery_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) context).startImagesAndHideGallery(sndPosition);
                }
            });

            // кнопка "like"
            AppCompatButton likeButton = (AppCompatButton)convertView.findViewById(R.id.like);
            // Selected state comes from the liked list each time the row is bound.
            likeButton.setSelected(likedPositions.contains(sndPosition));
            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.isSelected()) {
                        // indexOf returns an int, so remove works by index here; the loop clears
                        // every duplicate of the position, not just the first.
                        while (likedPositions.indexOf(sndPosition) != -1) {
                            likedPositions.remove(likedPositions.indexOf(sndPosition));
                        }
                    } else {
                        likedPositions.add(sndPosition);
                    }
                    // State is read back from the list rather than flipped, so it always matches
                    // what gets saved.
                    view.setSelected(likedPositions.contains(sndPosition));

                    // сохраняем список
                    LikeList.saveLikeListInSharedPreferences(context,likedPositions);
                }
            });

            // надпись "download" и лоттидовская анимация, кнопка со стрелкой
            RelativeLayout downloadButtonBox = (RelativeLayout)convertView.findViewById(R.id.galleryDownloadButtonBox);
            LottieAnimationView downloadingAnimation = (LottieAnimationView) convertView.findViewById(R.id.galleryDownloading);
            InsLoadingView downloadingProgress = (InsLoadingView)convertView.findViewById(R.id.galleryDownloadingProgress);

            // если картинка должна быть активна
            if (((ItemHolder) items.get(position)).isSndEnabled) {
                // A sound that can be played gets the normal filter and an active like button, and
                // its download box is hidden.
                gallery_image.setEnabled(true);
                gallery_image.setColorFilter(ImagesActivity.IMAGE_ENABLED_COLOR_FILTER, PorterDuff.Mode.MULTIPLY);
                likeButton.setEnabled(true);

                // кнопка скачивания убрана
                downloadButtonBox.setVisibility(View.GONE);
            } else {
                // A sound not yet available is dimmed, cannot be liked and shows the download box
                // instead.
                gallery_image.setEnabled(false);
                gallery_image.setColorFilter(ImagesActivity.IMAGE_DISABLED_COLOR_FILTER, PorterDuff.Mode.MULTIPLY);
                likeButton.setEnabled(false);

                // кнопка скачивания нужна
                downloadButtonBox.setVisibility(View.VISIBLE);
                // отмечаем, что должен быть показан прогресс, если это так
                if (((ItemHolder) items.get(position)).showDownloadProgress) {
                    downloadingProgress.setVisibility(View.VISIBLE);
                } else {
                    downloadingProgress.setVisibility(View.INVISIBLE);
                }

                // плашка "ad", если нужно
                downloadingAnimation.setMinAndMaxFrame(0, 0);
                // The mark shows only when the item still needs an ad and the activity does not
                // ask to hide marks.
                if ((!((ItemHolder) items.get(position)).withoutAD)&&(!mainActivity.hideADMark())) {
                    convertView.findViewById(R.id.galleryADMarkBox).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.galleryADMarkBox).setVisibility(View.GONE);
                }

                // стрелочка
                downloadButtonBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // находим модули, к которым относится этот звук
                        for (FeaturesDownloadActivity.ModuleDataHolder holder : (List<FeaturesDownloadActivity.ModuleDataHolder>) moduleDataHolders) {
                            // Module ranges are inclusive: a module spanning 10 to 19 matches
                            // sound 10, 15 or 19.
                            if ((sndPosition >= holder.firstSndPosition) && (sndPosition <= holder.lastSndPosition)) {
                                // запускаем нашу скачивалку
                                downloadingAnimation.removeAllAnimatorListeners();
                                downloadingAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The handler removes itself so the install or dialog is
                                        // started once per animation.
                                        downloadingAnimation.removeAllAnimatorListeners();

                                        // останавливаем анимацию кнопки
                                        downloadingAnimation.setMinAndMaxFrame(0, 0);

                                        // показываем, что идет скачивание всех звуков этого модуля
                                        if (((ItemHolder) items.get(position)).withoutAD) {
                                            markDownloadProgress(sndPosition);
                                            ((MainActivity) mainActivity).startInstallingModule(holder.moduleName);
                                        } else {
                                            markDownloadProgress(sndPosition);
                                            ((MainActivity) mainActivity).showRewardedQuestionDialog(holder.moduleName,sndPosition);
                                        }
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {

                                    }
                                });
                                // The install or dialog starts only after frames 0 to 28 finish
                                // playing, through onAnimationEnd above.
                                downloadingAnimation.setMinAndMaxFrame(0, 28);
                                downloadingAnimation.setSpeed(FeaturesDownloadActivity.LOTTIE_DOWNLOADING_BUTTON_SPEED);
                                downloadingAnimation.playAnimation();
                            }
                        }
                    }
                });
            }

            // в соответствии с этим прописываем высоту ImageView - иначе только после прогрузки картинки
            ((View) gallery_image).getLayoutParams().height = ((ItemHolder) items.get(position)).imgSizeHeight;

            // если объект хранится в кэше, отображаем изображение
            if (bitmapCache != null) {
                // The cache key is the image resource id written as a string.
                bitmap = (Bitmap) bitmapCache.get(String.valueOf(((ItemHolder) items.get(position)).itemResId));
                if (bitmap != null) {
                    ((ImageView) convertView.findViewById(R.id.gallery_image)).setImageBitmap(bitmap);
                }
            }

            // нужно ли показывать нам progressBar
            ProgressBar curProgressBar = (ProgressBar) convertView.findViewById(R.id.gallery_progress);
            if (bitmap == null) {
                // The ImageView is tagged with the row position and its progress bar before the
                // load starts, and the spinner stays visible until then.
                gallery_image.setTag(new ImageHolder(position, curProgressBar));
                curProgressBar.setVisibility(View.VISIBLE);
                // запускаем загрузку битмапа в ImageView с использованием кэша
                BitmapLoaderFromResource.loadBitmap(context, ((ItemHolder) items.get(position)).itemResId, gallery_image, ((ItemHolder) items.get(position)).imgSizeWidth, ((ItemHolder) items.get(position)).imgSizeHeight, Bitmap.Config.RGB_565, bitmapCache);
            } else {
                curProgressBar.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**
         * Premium users get the range of the whole module, others only the sub-module holding the
         * sound; every item in that inclusive range is flagged, nothing happens when no module is
         * found, and the flags show after the next rebind.
         */
        final void markDownloadProgress(int startSndPosition) {
            FeaturesDownloadActivity.ModuleDataHolder foundModuleDataHolder;
            if (mainActivity.isPremiumPurchased()) {
                foundModuleDataHolder = FeaturesDownloadActivity.getSoundModuleInfo(startSndPosition);
            } else {
                foundModuleDataHolder = FeaturesDownloadActivity.getSoundSubModuleInfo(startSndPosition);
            }

            if (foundModuleDataHolder != null) {
                for (ItemHolder curItemHolder : (ArrayList<ItemHolder>)items) {
                    if ((curItemHolder.sndPosition>=foundModuleDataHolder.firstSndPosition)&&(curItemHolder.sndPosition<=foundModuleDataHolder.lastSndPosition)) {
                        curItemHolder.showDownloadProgress = true;
                    }
                }
            }
        }

        /**
         * Only the flags are recomputed with the same rule as add; rows change once the list is
         * rebound, for example through update.
         */
        public void refreshADMarks() {
            for (ItemHolder curItemHolder : (ArrayList<ItemHolder>)items) {
                if ((mainActivity.isPremiumPurchased())||(FeaturesDownloadActivity.checkRewardedAdWatchedStatus(context,curItemHolder.sndPosition))) {
                    curItemHolder.withoutAD = true;
                } else {
                    curItemHolder.withoutAD = false;
                }
            }        }
    }
}

package com.ralrelio.naturesounds;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.ralrelio.naturesounds.util.FeaturesDownloadActivity;
import com.ralrelio.naturesounds.util.ServiceUtilities;
import com.ralrelio.naturesounds.util.Utilities;
import com.soldanor.catchexception.CatchException;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;

import unnamed.ActivityResultHandler;
import unnamed.BaseSoundsActivity;
import unnamed.CarouselTask;
import unnamed.ConfigHolder;
import unnamed.ControlClickListener;
import unnamed.DelayedTextSetter;
import unnamed.DialogButtonListener;
import unnamed.DialogCancelListener;
import unnamed.DialogDismissListener;
import unnamed.SelectionStore;
import unnamed.ImageCarousel;
import unnamed.ImageItem;
import unnamed.ImagePagerAdapter;
import unnamed.ImageViewHolder;
import unnamed.LoadAnimationListener;
import unnamed.LoadingDialog;
import unnamed.MergeCallback;
import unnamed.MixInput;
import unnamed.MixerCallback;
import unnamed.MusicServiceConnection;
import unnamed.PanelButtonListener;
import unnamed.ServiceBroadcastReceiver;
import unnamed.ServiceStarter;
import unnamed.SharedContext;
import unnamed.SlotButtonListener;
import unnamed.SlotVolumeListener;
import unnamed.SoundMixer;
import unnamed.SoundSlot;
import unnamed.StopOverlayListener;
import unnamed.TaggedDelegate;
import unnamed.TimePickerDialog;
import unnamed.VolumePanelListener;
import unnamed.WindowInsetsHelper;
import unnamed.ZoomAnimation;

public class ImagesActivity extends BaseSoundsActivity {
    public static final int NO_VALUE = 0;

    // Data
    public Uri ringtoneUri = null;
    public int position = 0;
    public int setAsType = NO_VALUE; // 0=none, 2=ringtone, 3=notification, 4=alarm

    public MusicService musicService;
    public Intent serviceIntent;
    public boolean isBound = false;
    public ArrayList soundNames;
    public ArrayList soundResourceNames;

    public int timerValue = NO_VALUE;
    public int slideshowValue = NO_VALUE;

    public final ArrayList soundEnabled = new ArrayList();
    public ArrayList favoritePositions = null;
    public ImageCarousel carousel = null;
    public AppCompatButton slideshowButton;
    public ToggleButton timerToggle;
    public TextView timerText;
    public boolean isPaused = false;
    public boolean panelHidden = false;
    public boolean unusedFlag = false;

    public long ffmpegSessionId = 0;
    public float lastProgress = 0.0f;
    public boolean pauseRequested = false;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean receiverRegistered = false;

    // Registered dynamically in bindMusicService()
    public final ServiceBroadcastReceiver serviceReceiver =
            new ServiceBroadcastReceiver(3, this);

    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
    public final ActivityResultLauncher pickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickContact(), new ActivityResultHandler(this, 1));
    public final ActivityResultLauncher ringtoneLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));
    public final ActivityResultLauncher settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 3));

    public final MusicServiceConnection serviceConnection =
            new MusicServiceConnection(0, this);

    // The mixer over the sound set of the current position
    public SoundMixer slots;
    // The loading dialog of the wallpaper task
    public LoadingDialog loadingDialog;

    // ===== State save/restore =====

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("position", position);
        savedInstanceState.putInt("timer", timerValue);
        savedInstanceState.putBoolean("pause_state", isPaused);
        savedInstanceState.putInt("setAsType", setAsType);
        if (ringtoneUri != null) {
            savedInstanceState.putString("newRingtonUri", ringtoneUri.toString());
        }
    }

    public static boolean ensureWritableDir(File dir) {
        File dirFile = new File(dir.getAbsolutePath());
        boolean exists = dirFile.exists();
        if (!exists) {
            exists = dirFile.mkdir();
        }
        return exists & dirFile.isDirectory() & dirFile.canWrite();
    }

    // ===== Setup =====

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        WindowInsetsHelper.apply(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
            timerValue = savedInstanceState.getInt("timer");
            isPaused = savedInstanceState.getBoolean("pause_state", false);
            pauseRequested = isPaused;
            setAsType = savedInstanceState.getInt("setAsType", 0);
            String uriString = savedInstanceState.getString("newRingtonUri", null);
            if (uriString != null) {
                ringtoneUri = Uri.parse(uriString);
            }
        } else {
            position = getIntent().getIntExtra("mPosition", 0);
        }
        Resources resources = getResources();
        Bundle extras = getIntent().getExtras();
        byte typeSounds = 0;
        if (extras != null) {
            typeSounds = extras.getByte("type");
        }
        soundNames = new ArrayList(
                Arrays.asList(getResources().getStringArray(R.array.soundNames)));
        soundResourceNames = new ArrayList(
                Arrays.asList(getResources().getStringArray(R.array.sound_files)));
        favoritePositions = SelectionStore.loadSelectedSounds(hostActivity);
        ArrayList enabledList = soundEnabled;
        TypedArray typeArray = null;
        if (typeSounds != 99) {
            typeArray = resources.obtainTypedArray(R.array.soundsVisible);
        } else {
            enabledList.clear();
            for (int i = 0; i < soundNames.size(); i++) {
                if (favoritePositions.contains(i)) soundEnabled.add(1);
                else soundEnabled.add(0);
            }
        }
        if (typeArray != null && typeSounds < 99) {
            enabledList.clear();
            for (int i = 0; i < typeArray.length(); i++) {
                soundEnabled.add(typeArray.getInt(i, 0));
            }
            typeArray.recycle();
        }
        while (!isSoundAvailable(position)) {
            position = (position + 1) % soundNames.size();
        }

        slots = new SoundMixer(new SharedContext(this));
        refreshSoundSlots(true);
        slots.listener = this;
        slots.callback = new MixerCallback(9, this);
        serviceIntent = new Intent(getApplicationContext(), MusicService.class);

        // pass the premium status to the service
        serviceIntent.putExtra("isPremiumPurchased", billing.premium);
        setupViews();
        if (savedInstanceState == null && !isPaused) {
            Context appCtx = getApplicationContext();
            Intent svcIntent = serviceIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceStarter.startForeground(appCtx, svcIntent);
            } else {
                appCtx.startService(svcIntent);
            }
        }
    }

    // ===== Lifecycle =====

    @Override
    public final void onStart() {
        super.onStart();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        if (!bindMusicService()) {
            isPaused = true;
            pauseRequested = true;
            applyPlaybackState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateTimerUi();
    }

    @Override
    public final void onStop() {
        super.onStop();
        unbindMusicService();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        executor.shutdown();
        if (carousel != null) {
            carousel.release();
        }
        if (isFinishing()) {
            if (serviceIntent != null) {
                stopService(serviceIntent);
            }
        }
    }

    public final boolean bindMusicService() {
        if (!ServiceUtilities.MusicServiceRunning(getApplicationContext())) {
            return false;
        } else {
            bindService(serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
            IntentFilter filter = new IntentFilter("com.ralrelio.naturesound.broadcast");
            ContextCompat.registerReceiver(this, this.serviceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            this.receiverRegistered = true;
            return true;
        }
    }

    public final void unbindMusicService() {
        if (receiverRegistered) {
            try {
                unregisterReceiver(serviceReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiverRegistered = false;
        }
        try {
            if (isBound) {
                if (musicService != null) {
                    musicService.activityInForeground = false;
                    Log.d("MusicService", "Activity is in foreground: false");
                }
                isBound = false;
                unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CatchException.logException(e);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        stopItemAnimation();
        carousel.release();
        setContentView(R.layout.activity_images);
        WindowInsetsHelper.apply(this);
        setupViews();
        refreshSoundSlots(false);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        refreshSoundSlots(false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        clearPermissionRequest();
        if (requestCode == 23) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showMessage(2131886477, TOAST_TYPE_INFO);
                    return;
                }
            }
            if (setAsType == 3) {
                mergeAndSetRingtone(position);
            } else {
                setAsRingtone();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBound && musicService != null) {
                musicService.fadeOutAndStop(false);
            }
            exitWithResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // ===== View setup =====

    public final void setupViews() {
        panelHidden = false;
        ArrayList items = new ArrayList();
        for (int i = 0; i < soundResourceNames.size(); i++) {
            if (isSoundAvailable(i)) {
                String resName = (String) soundResourceNames.get(i);
                int resId = FeaturesDownloadActivity.getResourceId(this, resName, "drawable");
                ImageItem item = new ImageItem();
                item.drawableId = resId;
                item.index = i;
                items.add(item);
            }
        }
        carousel = new ImageCarousel(this, items);
        setupCommonViews();
        timerToggle = findViewById(R.id.btnTimer);
        slideshowButton = findViewById(R.id.btnSlideshow);
        timerText = findViewById(R.id.timerText);
        findViewById(R.id.SlideShowPrev).setOnClickListener(new ControlClickListener(this, 5));
        findViewById(R.id.SlideShowNext).setOnClickListener(new ControlClickListener(this, 6));
        findViewById(R.id.btnSave).setOnClickListener(new ControlClickListener(this, 7));
        findViewById(R.id.btnSlideshow).setOnClickListener(new ControlClickListener(this, 8));
        findViewById(R.id.btnMixer).setOnClickListener(new ControlClickListener(this, 9));
        findViewById(R.id.btnFavorite).setOnClickListener(new ControlClickListener(this, 0));
        findViewById(R.id.btnOptions).setOnClickListener(new ControlClickListener(this, 1));
        findViewById(R.id.btnTimer).setOnClickListener(new ControlClickListener(this, 2));
        findViewById(R.id.imgCloseSoundSeek).setOnClickListener(new ControlClickListener(this, 3));

        AppCompatButton playBtn = findViewById(R.id.btnPlay);
        playBtn.setOnClickListener(new ControlClickListener(this, 4));

        SlidingUpPanelLayout panelLayout = findViewById(R.id.volumecontrols);
        if (panelLayout != null) {
            panelLayout.setTouchEnabled(false);
            AppCompatImageButton cancelBtn = findViewById(R.id.btnBack);
            AppCompatImageButton checkBtn = findViewById(R.id.btnCheck);
            VolumePanelListener listener = new VolumePanelListener(this, cancelBtn, checkBtn);
            panelLayout.addPanelSlideListener(listener);
            cancelBtn.setOnClickListener(new PanelButtonListener(panelLayout, 0));
            checkBtn.setOnClickListener(new PanelButtonListener(panelLayout, 1));
        }
        playBtn.setSelected(isPaused);
        updateTimerUi();
        refreshMixerState(false);
        updateFavoriteButton();
        int resId = getSoundResource(position);
        if (resId == NO_VALUE) {
            pausePlayback();
        }
        scrollToSound('\u0000');
    }

    public final boolean isSoundAvailable(int index) {
        String resName = (String) soundResourceNames.get(index);
        int resId = FeaturesDownloadActivity.getResourceId(this, resName, "drawable");
        return resId != NO_VALUE && (Integer) soundEnabled.get(index) != 0 && !((String) soundNames.get(index)).contentEquals("--");
    }

    public final boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static long findMediaId(Uri contentUri, String filePath, ContentResolver cr, String relativePath) {
        Cursor cursor = null;
        long result = -1;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String[] projection = new String[]{"_id"};
                cursor = cr.query(contentUri, projection, "_data LIKE ?", new String[]{filePath}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    result = cursor.getLong(cursor.getColumnIndex(projection[0]));
                }
            } else {
                String[] projection = new String[]{"_id", "_data"};
                cursor = cr.query(contentUri, projection, "relative_path LIKE ?", new String[]{relativePath + "/"}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        String dataPath = cursor.getString(cursor.getColumnIndex(projection[1]));
                        if (dataPath != null && new File(dataPath).getName().equals(filePath)) {
                            result = cursor.getLong(cursor.getColumnIndex(projection[0]));
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public final void mergeAndSetRingtone(int index) {
        SharedContext soundSet = new SharedContext(this);
        soundSet.load(index);

        String outFilePath = getFilesDir() + File.separator + "MergedNatureSounds_" + index + ".ogg";
        File outFile = new File(outFilePath);
        if (outFile.exists()) outFile.delete();

        ArrayList<MixInput> mixInputs = new ArrayList<>();
        String filterInputs = "";
        String inputSources = "";

        // Copy every active sound out of the raw resources so FFmpeg can read it
        for (int i = 0; i < soundSet.sounds.size(); i++) {
            if (soundSet.get(i).playing) {
                int soundResId = soundSet.get(i).resId;
                AssetFileDescriptor afd = null;
                try {
                    afd = getApplicationContext().getResources().openRawResourceFd(soundResId);
                } catch (Resources.NotFoundException e) {
                    CatchException.logException(e);
                }
                String filename = String.valueOf(getFilesDir()) + File.separator
                        + String.format(Locale.ENGLISH, "" + soundResId + ".ogg");
                String tempFile = filename.substring(filename.lastIndexOf(File.separator) + 1);
                FileOutputStream fos = null;
                try {
                    fos = openFileOutput(tempFile, Context.MODE_PRIVATE);
                    try {
                        int length = (int) afd.getLength();
                        byte[] bytes = new byte[length];
                        try {
                            FileInputStream fis = afd.createInputStream();
                            BufferedInputStream bis = new BufferedInputStream(fis);
                            bis.read(bytes, 0, bytes.length);
                            bis.close();
                            fos.write(bytes);
                        } catch (IOException e) {
                            CatchException.logException(e);
                        }
                    } catch (Exception e) {
                        CatchException.logException(e);
                    }
                } catch (Exception e) {
                    CatchException.logException(e);
                } finally {
                    if (fos != null) {
                        try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
                        try { fos.flush(); } catch (IOException e) { e.printStackTrace(); }
                    }
                }
                File soundCopy = new File(filename);
                if (!soundCopy.exists()) soundCopy = null;
                if (soundCopy != null) {
                    float sndScale = soundSet.get(i).volume / 100.0f;
                    MixInput sndModel = new MixInput(soundCopy, sndScale);
                    mixInputs.add(sndModel);
                }
            }
        }
        // Each input becomes a labelled amovie source that is mixed by amix
        for (int i = 0; i < mixInputs.size(); i++) {
            if (i == 1) {
                float mixVolume = mixInputs.get(i).volume;
                filterInputs = filterInputs
                        + "amovie="
                        + mixInputs.get(i).file.getPath()
                        + ":loop=0,volume=" + String.format(Locale.US, "%.2f", mixVolume) + ",asetpts=N/SR/TB["
                        + i + "];";
            } else {
                float mixVolume = mixInputs.get(i).volume / mixInputs.size();
                filterInputs = filterInputs
                        + "amovie="
                        + mixInputs.get(i).file.getPath()
                        + ":loop=0,volume=" + String.format(Locale.US, "%.2f", mixVolume) + ",asetpts=N/SR/TB["
                        + i + "];";
            }
            inputSources = inputSources + "[" + i + "]";
        }

        String command = "-y -filter_complex " + filterInputs + inputSources + "amix=inputs=" + mixInputs.size() + ":duration=longest,volume=" + mixInputs.size() + " -c:a libvorbis -t 25 " + outFilePath;
        // FFmpeg progress dialog
        LoadingDialog progressDialog = showLoading(R.string.doinbackground);
        ffmpegSessionId = FFmpegKit.executeAsync(command, new MergeCallback(this, mixInputs, progressDialog, index, outFilePath)).getSessionId();
    }

    public final File copyWithTag(File source, String tagValue) {
        String filename = String.valueOf(getFilesDir()) + File.separator
                + String.format(Locale.ENGLISH, "tmpsound%02d.ogg", new Random().nextInt(100));
        String tempFile = filename.substring(filename.lastIndexOf(File.separator) + 1);
        FileOutputStream fos = null;
        try {
            fos = openFileOutput(tempFile, Context.MODE_PRIVATE);
            int length = (int) source.length();
            byte[] bytes = new byte[length];
            try {
                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(source));
                bis.read(bytes, 0, length);
                bis.close();
                fos.write(bytes);
            } catch (IOException e) {
                CatchException.logException(e);
            }
        } catch (Exception e) {
            CatchException.logException(e);
        } finally {
            if (fos != null) {
                try { fos.close(); } catch (IOException e) { e.printStackTrace(); }
                try { fos.flush(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
        try {
            File taggedFile = new File(filename);
            TagOptionSingleton.getInstance().setAndroid(true);
            AudioFile audioFile = AudioFileIO.read(taggedFile);
            audioFile.getTag().setField(FieldKey.TITLE, tagValue);
            audioFile.commit();
            return taggedFile;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CannotReadException e) {
            e.printStackTrace();
        } catch (TagException e) {
            e.printStackTrace();
        } catch (ReadOnlyFileException e) {
            e.printStackTrace();
        } catch (InvalidAudioFrameException e) {
            e.printStackTrace();
        } catch (CannotWriteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void exitWithResult() {
        if (ffmpegSessionId != 0) {
            FFmpegKit.cancel();
        }
        Bundle extras = new Bundle();
        if (slots != null && slots.count() > 0) {
            extras.putInt("playerVolume", slots.getVolume(0));
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtras(extras);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public final String getSaveLabel() {
        return setAsType == 4 ? getString(2131886554) : getString(2131886551);
    }

    public final void pausePlayback() {
        isPaused = true;
        if (isBound && musicService != null) {
            musicService.fadeOutAndStop(false);
        }
        unbindMusicService();

        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
        applyPlaybackState();
        isBound = false;

        View timerOverlay = findViewById(R.id.timeremaining);
        if (timerOverlay == null) {
            ViewStub timerStub = findViewById(R.id.stub_timeremaining);
            timerOverlay = timerStub.inflate();
        }
        TransitionManager.beginDelayedTransition(findViewById(R.id.timedisplay));
        LottieAnimationView lottie = findViewById(R.id.lottieView);
        lottie.removeAllAnimatorListeners();
        lottie.cancelAnimation();
        lottie.setMinAndMaxFrame(0, 0);
        findViewById(R.id.btnMixer).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgCloseSoundSeek).setVisibility(View.INVISIBLE);
        findViewById(R.id.btnPlay).setVisibility(View.INVISIBLE);
        findViewById(R.id.btnSlideshow).setVisibility(View.INVISIBLE);
        findViewById(R.id.btnOptions).setVisibility(View.INVISIBLE);
        findViewById(R.id.btnFavorite).setVisibility(View.INVISIBLE);
        findViewById(R.id.volumeHeader).setVisibility(View.INVISIBLE);
        SlidingUpPanelLayout panel = findViewById(R.id.volumecontrols);
        if (panel != null) {
            panel.setVisibility(View.GONE);
            findViewById(R.id.btnBack).setVisibility(View.GONE);
            findViewById(R.id.btnCheck).setVisibility(View.GONE);
            panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
        findViewById(R.id.SlideShowNext).setVisibility(View.VISIBLE);
        findViewById(R.id.SlideShowPrev).setVisibility(View.VISIBLE);
        timerOverlay.setVisibility(View.VISIBLE);
        timerOverlay.setOnClickListener(new StopOverlayListener(this, lottie, 1));
        if (!billing.premium) {
            BaseSoundsActivity.onPlaybackStopped(hostActivity, position);
        }
        findViewById(R.id.lottieStub).setVisibility(View.GONE);
        LottieAnimationView lottieAnimationView = findViewById(R.id.stopView);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setSpeed(BaseSoundsActivity.SCALE_MIN);
        lottieAnimationView.playAnimation();
    }

    @Override
    public final void onPause() {
        super.onPause();
        stopItemAnimation();
    }

    public final int getSoundResource(int index) {
        if (!canUseSound(index)) {
            return 0;
        } else {
            Context appContext = getApplicationContext();
            String resName = (String) this.soundResourceNames.get(index);
            return BaseSoundsActivity.getRawResourceId(appContext, resName);
        }
    }

    public final void refreshSoundSlots(boolean reload) {
        SoundMixer mixer = slots;
        if (reload) {
            int current = position;
            SharedContext soundSet = mixer.soundSet;
            soundSet.sounds.clear();
            soundSet.load(current);
            mixer.refresh(-1);
        } else {
            mixer.refresh(-1);
        }
        for (int i = 1; i <= 5; i++) {
            View slotView = findViewById(getOptionResId(i));
            int count = slots.count();
            int toggleVisibility = View.GONE;
            if (i < count) {
                if (slotView != null) {
                    slotView.setVisibility(View.VISIBLE);
                    AddSoundToggleButton selectBtn = slotView.findViewById(R.id.btnSoundSelect);
                    View toggleBtn = slotView.findViewById(R.id.btnSoundToggle);
                    if (selectBtn != null) {
                        selectBtn.setChecked(!slots.isActive(i));
                        if (i == 1) {
                            selectBtn.setBackgroundResource(getFirstAdditionalPhotoId(slots.getSoundId(i)));
                        } else {
                            selectBtn.setBackgroundResource(getAdditionalPhotoId(slots.getSoundId(i)));
                            selectBtn.setOnClickListener(new SlotButtonListener(i, 0, this));
                        }
                        if (i != 1) {
                            toggleVisibility = View.VISIBLE;
                        }
                        toggleBtn.setVisibility(toggleVisibility);
                        toggleBtn.setOnClickListener(new SlotButtonListener(i, 1, this));
                    }
                    SeekBar levelBar = slotView.findViewById(R.id.sound_levelseekbar);
                    if (levelBar != null) {
                        levelBar.setMax(100);
                        levelBar.setProgress(slots.getVolume(i));
                        levelBar.setOnSeekBarChangeListener(new SlotVolumeListener(this, i));
                    }
                }
            } else if (slotView != null) {
                slotView.setVisibility(View.GONE);
            }
        }
    }

    public final void startPlayback() {
        Context appCtx = getApplicationContext();
        if (!ServiceUtilities.MusicServiceRunning(appCtx)) {
            Intent svcIntent = serviceIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ServiceStarter.startForeground(appCtx, svcIntent);
            } else {
                appCtx.startService(svcIntent);
            }
        }
        bindMusicService();
    }

    @Override
    public final void onSoundsReady() {
        LottieAnimationView lottie = findViewById(R.id.lottieView);
        if (lottie != null) {
            if (lottie.isAnimating()) {
                LoadAnimationListener listener = new LoadAnimationListener(this, 0);
                lottie.addAnimatorListener(listener);
                return;
            }
        }
        resetAfterLoad();
    }

    @Override
    public final void onModuleUnlocked(String moduleName) {
        if (isModuleInstalled(moduleName)) {
            onSoundsReady();
        } else {
            findViewById(R.id.lottieStub).setVisibility(View.GONE);
            LottieAnimationView lottie = findViewById(R.id.lottieView);
            if (lottie != null) {
                lottie.setMinAndMaxFrame(30, 30);
            }
            onProgress(0.0f);
            installModule(moduleName);
        }
    }

    // Maps the loading progress onto animation frames starting at frame 30
    @Override
    public final void onProgress(float normalizedProgress) {
        LottieAnimationView lottie = findViewById(R.id.lottieView);
        int targetFrame = (int) (100.0f * normalizedProgress + 30.0f);
        if (lottie != null) {
            if (normalizedProgress > lastProgress) {
                if (lottie.isAnimating()) {
                    lottie.setMaxFrame(targetFrame);
                } else {
                    int startFrame = (int) (100.0f * lastProgress + 30.0f);
                    lottie.setMinAndMaxFrame(startFrame, targetFrame);
                    lottie.setSpeed(BaseSoundsActivity.SCALE_DEFAULT);
                    lottie.playAnimation();
                }
            }
            lastProgress = normalizedProgress;
        }
    }

    public final void resetAfterLoad() {
        carousel.busy = false;
        findViewById(R.id.SlideShowPrev).setEnabled(true);
        findViewById(R.id.SlideShowNext).setEnabled(true);
        int resId = getSoundResource(position);
        if (resId == NO_VALUE) {
            pausePlayback();
        } else {
            scrollToSound('\u0000');
            pauseRequested = false;
            showControls();
        }
    }

    public final void showControls() {
        TransitionManager.beginDelayedTransition(findViewById(R.id.timedisplay));
        if (!panelHidden) {
            findViewById(R.id.btnMixer).setVisibility(View.VISIBLE);
            findViewById(R.id.btnPlay).setVisibility(View.VISIBLE);
            findViewById(R.id.btnSlideshow).setVisibility(View.VISIBLE);
            findViewById(R.id.btnOptions).setVisibility(View.VISIBLE);
            findViewById(R.id.btnFavorite).setVisibility(View.VISIBLE);
            findViewById(R.id.volumeHeader).setVisibility(View.VISIBLE);
            SlidingUpPanelLayout panel = findViewById(R.id.volumecontrols);
            if (panel != null) {
                findViewById(R.id.volumecontrols).setVisibility(View.VISIBLE);
                if (panel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    findViewById(R.id.btnBack).setVisibility(View.VISIBLE);
                    findViewById(R.id.btnCheck).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.btnBack).setVisibility(View.GONE);
                    findViewById(R.id.btnCheck).setVisibility(View.VISIBLE);
                }
            }
            findViewById(R.id.SlideShowNext).setVisibility(View.VISIBLE);
            findViewById(R.id.SlideShowPrev).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.SlideShowNext).setVisibility(View.INVISIBLE);
            findViewById(R.id.SlideShowPrev).setVisibility(View.INVISIBLE);
        }
        View timerOverlay = findViewById(R.id.timeremaining);
        if (timerOverlay != null) {
            timerOverlay.setVisibility(View.GONE);
        }
        findViewById(R.id.imgCloseSoundSeek).setVisibility(View.VISIBLE);
        findViewById(R.id.btnPlay).setVisibility(View.VISIBLE);
        if (isPaused) {
            if (!pauseRequested) {
                isPaused = false;
                pauseRequested = false;
                startPlayback();
                findViewById(R.id.btnPlay).setSelected(isPaused);
            }
        }
    }

    public final void stopItemAnimation() {
        if (carousel != null) {
            RecyclerView recycler = carousel.activity.findViewById(R.id.recycler_view);
            LinearLayoutManager lm = (LinearLayoutManager) recycler.getLayoutManager();
            if (lm != null) {
                int pos = lm.findFirstVisibleItemPosition();
                if (pos != -1) {
                    ImageViewHolder holder = (ImageViewHolder) recycler.findViewHolderForAdapterPosition(pos);
                    if (holder != null) {
                        ZoomAnimation zoom = holder.zoom;
                        View scaledView = zoom.view;
                        if (!zoom.paused && zoom.running) {
                            zoom.paused = true;
                            zoom.scaleX = scaledView.getScaleX();
                            zoom.scaleY = scaledView.getScaleY();
                            long elapsed = System.currentTimeMillis() - zoom.startTime;
                            zoom.remaining = ZoomAnimation.DURATION - elapsed;
                            if (zoom.remaining < 0L) {
                                zoom.remaining = 50L;
                            }
                            scaledView.animate().cancel();
                        }
                    }
                }
            }
        }
    }

    public final void scrollToSound(char scrollDirection) {
        int current = position;
        RecyclerView recycler = carousel.activity.findViewById(R.id.recycler_view);
        ImagePagerAdapter adapter = (ImagePagerAdapter) recycler.getAdapter();
        if (adapter != null) {
            ImagesActivity activity = adapter.carousel.activity;
            ArrayList items = adapter.items;
            int index = 0;
            if (scrollDirection != '\u0001' && scrollDirection != '\u0002') {
                int target;
                for (target = 0; target < items.size() && ((ImageItem) items.get(target)).index != current; target++) {}
                RecyclerView list = activity.findViewById(R.id.recycler_view);
                // The list repeats endlessly; start in the middle of it
                int loops = Integer.MAX_VALUE / items.size() / 2;
                list.scrollToPosition(items.size() * loops + target);
                recycler.post(new CarouselTask(carousel, 0));
                return;
            }
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            int first;
            try {
                first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
            } catch (NullPointerException e) {
                e.printStackTrace();
                first = -1;
            }
            for (; index < items.size() && ((ImageItem) items.get(index)).index != current; index++) {}
            if (first != -1) {
                int offset = first % items.size();
                int loop = first / items.size();
                // Scroll the shorter way round the repeating list
                if (Math.abs(index - offset) > items.size() / 2 && loop > 0) {
                    if (index > offset) {
                        list.smoothScrollToPosition(items.size() * (loop - 1) + index);
                    } else {
                        list.smoothScrollToPosition(items.size() * (loop + 1) + index);
                    }
                } else {
                    list.smoothScrollToPosition(items.size() * loop + index);
                }
            }
        }
    }

    public final void updateFavoriteButton() {
        View favButton = findViewById(R.id.btnFavorite);
        if (favoritePositions.contains(position)) {
            favButton.setSelected(true);
        } else {
            favButton.setSelected(false);
        }
    }

    public final void applyPlaybackState() {
        if (timerValue != 0) {
            toggleTimer();
        }
        if (slideshowValue != 0) {
            toggleSlideshow();
        }
        updateTimerUi();
        findViewById(R.id.btnPlay).setSelected(isPaused);
    }

    public final void applyVolumeToService(int slot) {
        if (isBound) {
            MusicService service = musicService;
            SharedContext soundSet = slots.soundSet;
            int volume = 0;
            if (soundSet != null) {
                volume = soundSet.volumeAt(slot);
            }
            service.seekPlayer(slot, volume);
        }
        if (slot == 0) {
            for (int i = 1; i < slots.count(); i++) {
                if (isBound) {
                    if (slots.isActive(i)) {
                        MusicService service = musicService;
                        SharedContext soundSet = slots.soundSet;
                        int volume = 0;
                        if (soundSet != null) {
                            volume = soundSet.volumeAt(i);
                        }
                        service.seekPlayer(i, volume);
                    }
                }
            }
        }
    }

    public final void updateSlot(int slot) {
        if (slot > 0) {
            if (slot <= 5) {
                View slotView = findViewById(getOptionResId(slot));
                if (slot < slots.count()) {
                    if (slotView != null) {
                        slotView.setVisibility(View.VISIBLE);
                        AddSoundToggleButton selectBtn = slotView.findViewById(R.id.btnSoundSelect);
                        if (selectBtn != null) {
                            selectBtn.setChecked(!slots.isActive(slot));
                            int soundId = slots.getSoundId(slot);
                            if (soundId != -1) {
                                if (slot == 1) {
                                    selectBtn.setBackgroundResource(getFirstAdditionalPhotoId(soundId));
                                } else {
                                    selectBtn.setBackgroundResource(getAdditionalPhotoId(soundId));
                                }
                            }
                        }
                        ProgressBar levelBar = slotView.findViewById(R.id.sound_levelseekbar);
                        if (levelBar != null) {
                            levelBar.setProgress(slots.getVolume(slot));
                        }
                    }
                } else if (slotView != null) {
                    slotView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void showTitleDelayed(String title) {
        View slideshowView = findViewById(R.id.sleepCoatView);
        if (slideshowValue != 0) {
            if (slideshowView != null) {
                TextView timeText = findViewById(R.id.comparetext);
                timeText.postDelayed(new DelayedTextSetter(this, timeText, title, 1, false), 25L);
            }
        }
    }

    public final void setAsRingtone() {
        if (Settings.System.canWrite(hostActivity)) {
            mergeAndSetRingtone(position);
            return;
        }
        AlertDialog.Builder builder = Utilities.createThemedAlertDialog(hostActivity);
        builder.setTitle(2131886480);
        int type = setAsType;
        String message;
        if (type == 2) {
            message = getString(2131886540);
        } else if (type == 3) {
            message = getString(2131886539);
        } else if (type == 4) {
            message = getString(2131886538);
        } else {
            message = getString(2131886541);
        }
        builder.setMessage(message);
        builder.setPositiveButton(getResources().getString(2131886163), new DialogButtonListener(this, 2));
        builder.setNegativeButton(getResources().getString(2131886162), new DialogCancelListener(2));
        dialog = builder.create();
        dialog.setOnDismissListener(new DialogDismissListener(this, 4));
        dialog.setCancelable(true);
        dialog.setOwnerActivity(this);
        prepareDialog();
        dialog.show();
    }

    public final void toggleSound(int index) {
        SoundMixer mixer = slots;
        SharedContext soundSet = mixer.soundSet;
        if (soundSet != null) {
            ArrayList<SoundSlot> sounds = soundSet.sounds;
            if (index < sounds.size()) {
                boolean allowed = mixer.isAllowed(index);
                soundSet.get(index).playing = !soundSet.get(index).playing && allowed;
                SharedPreferences.Editor editor = soundSet.context.getSharedPreferences("NSpreferences", Context.MODE_PRIVATE).edit();
                if (index > 0 && index < sounds.size()) {
                    int soundId = sounds.get(0).soundId;
                    editor.putInt("" + soundId + "_Vol_" + index, sounds.get(index).volume);
                    editor.putBoolean("" + soundId + "_Ply_" + index, sounds.get(index).playing);
                    editor.apply();
                }
                if (!allowed) {
                    mixer.showToast(2131886548, TOAST_TYPE_ERROR);
                }
            }
        }
        if (isBound) {
            MusicService service = musicService;
            if (service != null) {
                service.selectTrack(position);
            }
        }
        if (slots.isActive(index)) {
            applyVolumeToService(index);
        }
        updateSlot(index);
    }

    public final void toggleTimer() {
        if (timerValue == NO_VALUE) {
            ConfigHolder listener =
                    new ConfigHolder(10, this);
            SharedPreferences prefs = getApplicationContext()
                    .getSharedPreferences("NSpreferences", Context.MODE_PRIVATE);
            int hours = prefs.getInt("timerHours", 0);
            int mins = prefs.getInt("timerMins", 0);

            dialog = new TimePickerDialog(hostActivity, listener, hours, mins);
            dialog.setOnDismissListener(new DialogDismissListener(this, 0));
            dialog.setTitle(getString(2131886537));
            dialog.setOwnerActivity(hostActivity);
            prepareDialog();
            dialog.show();
        } else {
            timerValue = NO_VALUE;
            if (isBound) {
                musicService.setTimer(0);
                MusicService service = musicService;
                SharedContext soundSet = new SharedContext(service);
                soundSet.load(service.currentIndex);
                for (int i = 0; i < soundSet.sounds.size(); i++) {
                    service.player.adjustVolume(i, soundSet.volumeAt(i));
                }
            }
            if (!isPaused) {
                showMessage(getString(2131886555), TOAST_TYPE_INFO);
            }
        }
        updateTimerUi();
    }

    public static int getOptionResId(int slot) {
        return slot != 1 ? (slot != 2 ? (slot != 3 ? (slot != 4 ? (slot != 5 ? 0 : 2131361890) : 2131361889) : 2131361888) : 2131361887) : 2131361886;
    }

    public final void toggleSlideshow() {
        if (slideshowValue == NO_VALUE) {
            TaggedDelegate listener =
                    new TaggedDelegate(7, this);
            SharedPreferences prefs = getApplicationContext()
                    .getSharedPreferences("NSpreferences", Context.MODE_PRIVATE);
            int hours = prefs.getInt("slideshowHours", 0);
            int mins = prefs.getInt("slideshowMins", 0);

            dialog = new TimePickerDialog(hostActivity, listener, hours, mins);
            dialog.setOnDismissListener(new DialogDismissListener(this, 1));
            dialog.setTitle(getString(R.string.slideshow));
            dialog.setOwnerActivity(hostActivity);
            prepareDialog();
            dialog.show();
        } else {
            slideshowValue = NO_VALUE;
            if (isBound) {
                MusicService service = musicService;
                service.slideshowSeconds = 0;
                service.slideshowRemaining = 0;
            }
            if (!isPaused) {
                showMessage(getString(2131886547), TOAST_TYPE_INFO);
            }
        }
        updateTimerUi();
    }

    public final void updateTimerUi() {
        int timer = timerValue;
        ToggleButton toggle = timerToggle;
        if (timer == NO_VALUE) {
            if (toggle != null) {
                toggle.setChecked(false);
            }
            timerText.setText(MusicService.formatTime(0));
        } else if (toggle != null) {
            toggle.setChecked(true);
        }
        int slideshow = slideshowValue;
        View slideshowBtn = slideshowButton;
        if (slideshow == NO_VALUE) {
            if (slideshowBtn != null) {
                slideshowBtn.setSelected(false);
            }
            View sleepCoat = findViewById(R.id.sleepCoatView);
            if (sleepCoat != null) {
                sleepCoat.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.comparetext)).setText(MusicService.formatTime(0));
            }
        } else {
            if (slideshowBtn != null) {
                slideshowBtn.setSelected(true);
            }
            if (panelHidden) {
                View sleepCoat = findViewById(R.id.sleepCoatView);
                if (sleepCoat == null) {
                    ViewStub sleepCoatStub = findViewById(R.id.sleepCoatViewStub);
                    sleepCoat = sleepCoatStub.inflate();
                }
                sleepCoat.setVisibility(View.VISIBLE);
            } else {
                SlidingUpPanelLayout panel = findViewById(R.id.volumecontrols);
                if (panel != null && panel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    View sleepCoat = findViewById(R.id.sleepCoatView);
                    if (sleepCoat != null) {
                        sleepCoat.setVisibility(View.INVISIBLE);
                    }
                } else {
                    View sleepCoat = findViewById(R.id.sleepCoatView);
                    if (sleepCoat == null) {
                        ViewStub sleepCoatStub = findViewById(R.id.sleepCoatViewStub);
                        sleepCoat = sleepCoatStub.inflate();
                    }
                    sleepCoat.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // The screen's views that are not the player's own: the banner box and the mute button.
    public final void setupCommonViews() {
        createAds(mShowTransitionInterstitial);
        setMuteButton();
    }

    // Shows the mixer panel open or closed, with the header button that goes with it.
    public final void refreshMixerState(boolean expanded) {
        SlidingUpPanelLayout panel = findViewById(R.id.volumecontrols);
        if (panel != null) {
            panel.setPanelState(expanded ? SlidingUpPanelLayout.PanelState.EXPANDED : SlidingUpPanelLayout.PanelState.COLLAPSED);
            findViewById(R.id.btnBack).setVisibility(expanded ? View.GONE : View.VISIBLE);
            findViewById(R.id.btnCheck).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }

    // The permission request has been answered: the explanation that led to it is done with.
    public final void clearPermissionRequest() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    // The loading dialog while the wallpaper is set (WallpaperSetTask ends it with hideLoading).
    public final void showLoading() {
        loadingDialog = showLoading(R.string.label_wait);
    }

    // Shows the loading dialog (dialog_loading) with the given text; it cannot be cancelled.
    public final LoadingDialog showLoading(int textId) {
        LoadingDialog progressDialog = new LoadingDialog(6);
        View dialogLayout = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_loading, null);
        progressDialog.layout = dialogLayout;
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity, 2131951992)
                .setView(dialogLayout);
        builder.setCancelable(false);
        progressDialog.dialog = builder.create();
        ((TextView) dialogLayout.findViewById(R.id.progressText)).setText(textId);
        prepareDialog();
        progressDialog.dialog.show();
        return progressDialog;
    }

    public final void hideLoading() {
        LoadingDialog progressDialog = loadingDialog;
        loadingDialog = null;
        if (progressDialog != null && progressDialog.dialog.isShowing()) {
            progressDialog.dialog.dismiss();
            restoreAdMobBanner();
        }
    }

    // A mixer slot gets another extra sound (AddSoundsChoiceDialog): it is kept for the current
    // sound ("<soundId>_Snd_<slot>", read by SharedContext.load) and the service plays it.
    public final void changePlayerSound(int playerNumber, int slotIndex, int soundPosition) {
        int soundId = slots.getSoundId(0);
        SharedPreferences.Editor editor = getSharedPreferences("NSpreferences", Context.MODE_PRIVATE).edit();
        editor.putInt("" + soundId + "_Snd_" + playerNumber, soundPosition);
        editor.apply();
        refreshSoundSlots(true);
        if (isBound && musicService != null) {
            musicService.selectTrack(position);
        }
        updateSlot(slotIndex);
    }
}

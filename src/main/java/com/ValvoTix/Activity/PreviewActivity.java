/*
 * Plays a slideshow preview and lets the user adjust it before saving. onCreate starts
 * ImageCreatorService for the chosen theme, and the single PlaybackController runnable, reposted
 * on `handler`, shows one frame from app.imagePaths per tick while a looping MediaPlayer plays the
 * theme track. The seek bar progress doubles as the frame index, and its secondary progress is the
 * count of frames produced so far, with a loader overlay shown until frames catch up. Border,
 * duration, orientation, sticker and text panels feed back through click listeners and through
 * onActivityResult codes 101, 444 and 5555. Saving snapshots the sticker layer into the static
 * snapshotBitmap before the progress screen opens, and regenerating or resetting cancels the
 * service, clears the frame paths and starts it again.
 */
package com.ValvoTix.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ValvoTix.MyApplication;
import com.ValvoTix.TextStrickers.ClgSingleFingerView;
import com.ValvoTix.music.audio_activity_tab;
import com.ValvoTix.service.ImageCreatorService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.ui.IconTint;
import app.sticker.BitmapAdapter;
import app.sticker.StickerAdapter;
import app.sticker.ThemeAdapter;
import app.listener.ActivityRunnable;
import app.listener.BitmapTarget;
import app.listener.ConvertFileThread;
import app.listener.MediaScanDeleteListener;
import app.listener.NoOpClickListener;
import app.listener.OrientationLandscapeListener;
import app.listener.OrientationPortraitListener;
import app.listener.PreDrawListener;
import app.listener.PreviewExitAction;
import app.listener.PreviewFilterClick;
import app.listener.PreviewFontClick;
import app.listener.PreviewInitRunnable;
import app.listener.PreviewItemClick;
import app.listener.PreviewListenerHolder;
import app.listener.PreviewLoadRunnable;
import app.listener.PreviewMaskClick;
import app.listener.PreviewOptionClick;
import app.listener.PreviewPauseClick;
import app.listener.PreviewPlayerPreparedListener;
import app.listener.PreviewSizeClick;
import app.listener.PreviewStickerClick;
import app.listener.PreviewStickerStoreAction;
import app.listener.PreviewTabClick;
import app.listener.PreviewTabTwoClick;
import app.listener.PreviewTextClick;
import app.listener.PreviewToggleClick;
import app.listener.SquareOrientationListener;
import app.model.GalleryItem;
import app.model.PreviewItem;
import app.core.model.PreviewPlayer;
import app.config.TextSettings;
import app.sticker.StickerTag;
import app.sticker.StickerViewIndex;
import app.theme.MovieTheme;
import app.ads.AdHelper;
import app.ads.AppUtils;
import app.ads.PathHelper;
import app.ads.ZipUtils;

import picshow.moviemaker.photoslideshowmaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

// Preview screen: plays the generated frames with the theme music and lets the user
// change frames, stickers, text, duration and format before saving.
public class PreviewActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, BitmapAdapter.OnImageClickListener {

    /**
     * Log tag for the sticker loaders, also returned by the static getTag helper.
     */
    public String tag = PreviewActivity.class.getSimpleName();

    /**
     * Parent that result code 5555 inflates new sticker layouts into.
     */
    public FrameLayout imageContainer;
    public RecyclerView durationList;
    public RecyclerView themeList;
    public SeekBar progressSeekBar;
    public TextView currentTimeText;
    /**
     * Shows the first slide at start through Glide, and gets a pre-draw listener in onCreate.
     */
    public ImageView previewImage;
    public TextView endTimeText;
    public LayoutInflater inflater;
    /**
     * Glide request manager, rebuilt after any failure in showNextImage and during reset and
     * regeneration.
     */
    public RequestManager imageLoader;
    public View playPauseButton;
    /**
     * Slides from the application; their count sets the seek bar maximum and the end-time label.
     */
    public ArrayList<GalleryItem> slides;
    public ImageView gifLoader;

    public LinearLayout editLayout;
    public MyApplication app;
    /**
     * Static, so it outlives this activity; saveAndNext fills it with the cropped sticker layer
     * just before the progress screen opens.
     */
    public static Bitmap snapshotBitmap;
    public MediaPlayer musicPlayer;
    public ThemeAdapter themeAdapter;

    /**
     * Choices listed by DurationAdapter; a row shows as checked only when its value equals
     * secondsPerSlide exactly, as the default 2.5 does.
     */
    public Float durations[] = new Float[]{1f, 1.5f, 2f, 2.5f, 3f, 4f};

    /**
     * Created with the activity, so ticks posted here run on the main thread.
     */
    public Handler handler = new Handler();

    public ImageView frameImage;

    /**
     * Index of the next frame to show; onProgressChanged copies every seek bar change into it,
     * including changes made by code.
     */
    public int frameIndex = 0;
    /**
     * True while the user drags the seek bar; then showNextImage leaves the progress alone and
     * onProgressChanged also moves the music.
     */
    public boolean seeking = false;

    /**
     * The one tick runnable; removeCallbacks only matches when this same instance is passed, so it
     * must not be replaced.
     */
    public PlaybackController playback = new PlaybackController();

    /**
     * Replaced from the application in onCreate; the tick delay is round(secondsPerSlide * 30) ms,
     * so 2.5 gives 75 ms and 1.5 gives 45 ms.
     */
    public float secondsPerSlide = 2.5f;

    /**
     * Static overlay, shown while the frame that playback needs has not been produced yet.
     */
    public static View loaderView;

    public LinearLayout styleThemeClick, styleThemeLayout;
    public ImageView styleThemeIcon;

    public LinearLayout frameClickLayout, frameLayout;
    public ImageView frameIcon;

    public LinearLayout formatBottomLayout, formatClickLayout;
    public ImageView formatIcon;

    public LinearLayout editViewLayout, editViewClickLayout;
    public ImageView editViewIcon;

    public LinearLayout addMusicClickLayout;
    public ImageView addMusicIcon;
    public ImageView defaultLandscape, defaultPortrait, defaultSquare;

    public LinearLayout addStickersLayout;
    public ImageView addStickersIcon;
    public ImageView addDurationIcon;
    public ImageView addTextIcon;

    public LinearLayout stickerLayout;
    /**
     * Static record of the folder name last passed to loadStickerFiles.
     */
    public static String stickerCategory;
    /**
     * One entry per folder in the sticker directory, each pointing at that folder's thumb.png with
     * a selected flag.
     */
    public ArrayList<PreviewItem> stickerCategories = new ArrayList<>();
    /**
     * Refilled in place by loadStickerFiles rather than replaced; this same list object is handed
     * to StickerAdapter in onCreate.
     */
    public ArrayList<String> stickerFiles = new ArrayList<>();
    public StickerCategoryAdapter stickerCategoryAdapter;
    public StickerAdapter stickerAdapter;
    public RecyclerView stickerGrid;
    public RecyclerView stickerCategoryList;

    public RelativeLayout stickerContainer;
    /**
     * The sticker most recently added by result code 5555.
     */
    public ClgSingleFingerView currentSticker, topSticker;

    public RecyclerView frameEffectList;

    public CardView doneButton;
    public RelativeLayout stickerMoreLayout;
    /**
     * Hidden whenever the done button is shown, in onCreate and again in onResume.
     */
    public ProgressBar saveProgress;

    /**
     * Position 0 clears the border overlay; every other position scales the clicked bitmap to the
     * current orientation and shows it.
     */
    @Override
    public void onImageClick(int position, Bitmap image) {

        if (position == 0) {
            setPreviewImage(null);
        } else {
            setPreviewImage(image);
        }
    }

    /**
     * Last non-null border bitmap chosen through setPreviewImage.
     */
    public Bitmap lastBitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // reloadNeeded is cleared for every returning result, before the result code is checked;
        // only RESULT_OK results are acted on.
        super.onActivityResult(requestCode, resultCode, data);

        app.reloadNeeded = false;

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Audio picker result: playback is marked as editing, rewound to frame 0, and the
                // music player is rebuilt from the stored track.
                case 101:
                    app.editing = true;
                    frameIndex = 0;
                    prepareMusicPlayer();
                    break;

                case 444:
                    // Categories are reloaded first, so that folders just added by the store
                    // become entries and can be matched against the returned name.
                    loadStickerCategories();
                    String result = data.getStringExtra("result");

                    // Each thumb path containing the result string clears every flag and selects
                    // itself, so when several paths match, the last one ends up selected.
                    for (int i = 0; i < stickerCategories.size(); i++) {
                        if (stickerCategories.get(i).path.contains(result)) {
                            for (int j = 0; j < stickerCategories.size(); j++) {
                                stickerCategories.get(j).selected = false;
                            }
                            stickerCategories.get(i).selected = true;
                            loadStickerFiles(result);

                            playback.resumePlayback();
                            stickerAdapter.notifyDataSetChanged();
                            stickerCategoryAdapter.notifyDataSetChanged();

                        }
                    }
                    break;

                case 5555:
                    // Playback stops before a new sticker is added, which rewinds to frame 0.
                    playback.stopPlayback();
                    // Inflating with a non-null root attaches the layout and returns the root, so
                    // pp is imageContainer and its last child is the view just added.
                    FrameLayout pp = (FrameLayout) inflater.inflate(R.layout.raw_image_sticker, imageContainer);
                    currentSticker = (ClgSingleFingerView) pp.getChildAt(pp.getChildCount() - 1);
                    // The tag and the StickerViewIndex both take the list size before the add,
                    // which is the new sticker's position; with two stickers the new one gets
                    // index 2.
                    currentSticker.setTag(new StickerTag(AppUtils.stickers.size(), ""));
                    AppUtils.stickers.add(new StickerViewIndex(currentSticker, AppUtils.stickers.size()));
                    int index = AppUtils.stickers.size();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), TextnewActivity.mhybridbitmap);
                    currentSticker.setDrawable(bitmapDrawable);
                    // Hides the handles on every sticker, then shows them only on the new one.
                    for (int i = 0; i < AppUtils.stickers.size(); i++) {
                        AppUtils.stickers.get(i).view.hideButtons();
                    }
                    currentSticker.showButtons();
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the editing flag so that the back handler treats this as a real exit.
            case R.id.ivBack:
                app.editing = false;
                onBackPressed();
                break;
            case R.id.video_clicker:
                // Play/pause surface: toggles on the paused flag; the switch then falls into
                // default, which does nothing.
                if (playback.paused) {
                    playback.resumePlayback();
                } else {
                    playback.pausePlayback();
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_preview);
        AdHelper.loadBanner(this);


        // imagePaths is emptied so the frame count, and with it the seek bar's secondary progress,
        // starts from zero for this run; orientation starts as portrait.
        app = MyApplication.instance;
        app.imagePaths.clear();
        MyApplication.idle = false;
        MyApplication.videoOrientation = "portrait";


        Context context = getApplicationContext();
        // Frame generation starts right away for the current theme, so frames can pile up while
        // the rest of the screen is built.
        Intent serviceIntent = new Intent(context, ImageCreatorService.class);
        serviceIntent.putExtra("selected_theme", app.getThemeName());
        startService(serviceIntent);

        imageContainer = findViewById(R.id.llContainer);
        stickerContainer = findViewById(R.id.ll_bitmapSF);
        frameImage = findViewById(R.id.mIvFrame);
        frameEffectList = findViewById(R.id.recyclerFrameEffect);
        loaderView = findViewById(R.id.flLoader);
        gifLoader = findViewById(R.id.iv_gifff);
        // Spins the loader icon a full turn every 500 ms around its own center, forever.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(500);
        rotate.setRepeatCount(Animation.INFINITE);
        gifLoader.startAnimation(rotate);
        loaderView.setOnClickListener(new NoOpClickListener(this));

        previewImage = findViewById(R.id.previewImageView1);
        progressSeekBar = findViewById(R.id.sbPlayTime);
        endTimeText = findViewById(R.id.tvEndTime);
        currentTimeText = findViewById(R.id.tvTime);
        editLayout = findViewById(R.id.llEdit);
        playPauseButton = findViewById(R.id.ivPlayPause);
        themeList = findViewById(R.id.rvThemes);
        durationList = findViewById(R.id.rvDuration);
        defaultLandscape = findViewById(R.id.defalt_landscape);
        defaultPortrait = findViewById(R.id.defalt_portrait);
        defaultPortrait.setColorFilter(getResources().getColor(R.color.transparent));

        defaultSquare = findViewById(R.id.defalt_sqaure);

        defaultLandscape.setOnClickListener(new OrientationLandscapeListener(this));
        defaultPortrait.setOnClickListener(new OrientationPortraitListener(this));
        defaultSquare.setOnClickListener(new SquareOrientationListener(this));

        frameEffectList.setLayoutManager(new LinearLayoutManager(PreviewActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Border bitmaps are decoded from assets Border/border_1.png through border_38.png; one
        // try covers the whole loop, so a failing file ends loading there and keeps the bitmaps
        // already decoded.
        ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
        try {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add("border_1.png");
            imgList.add("border_2.png");
            imgList.add("border_3.png");
            imgList.add("border_4.png");
            imgList.add("border_5.png");
            imgList.add("border_6.png");
            imgList.add("border_7.png");
            imgList.add("border_8.png");
            imgList.add("border_9.png");
            imgList.add("border_10.png");
            imgList.add("border_11.png");
            imgList.add("border_12.png");
            imgList.add("border_13.png");
            imgList.add("border_14.png");
            imgList.add("border_15.png");
            imgList.add("border_16.png");
            imgList.add("border_17.png");
            imgList.add("border_18.png");
            imgList.add("border_19.png");
            imgList.add("border_20.png");
            imgList.add("border_21.png");
            imgList.add("border_22.png");
            imgList.add("border_23.png");
            imgList.add("border_24.png");
            imgList.add("border_25.png");
            imgList.add("border_26.png");
            imgList.add("border_27.png");
            imgList.add("border_28.png");
            imgList.add("border_29.png");
            imgList.add("border_30.png");
            imgList.add("border_31.png");
            imgList.add("border_32.png");
            imgList.add("border_33.png");
            imgList.add("border_34.png");
            imgList.add("border_35.png");
            imgList.add("border_36.png");
            imgList.add("border_37.png");
            imgList.add("border_38.png");

            for (String imgName : imgList) {
                // For example "Border" + separator + "border_7.png" gives Border/border_7.png
                // inside the asset tree.
                String imgPath = "Border" + File.separator + imgName;
                InputStream inputStream = getAssets().open(imgPath);
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                frameBitmaps.add(bitmap);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        frameEffectList.setAdapter(new BitmapAdapter(this, frameBitmaps));
        frameEffectList.setItemAnimator(new DefaultItemAnimator());

        previewImage.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));

        try {
            secondsPerSlide = app.getSecondsPerSlide();
            inflater = LayoutInflater.from(this);
            imageLoader = Glide.with(this);
            app = MyApplication.instance;
            slides = app.getSlides();
            // The max is (int) baseDuration times slide count times 1.2, truncated; for example a
            // base of 30 with 10 slides gives 360 frames.
            progressSeekBar.setMax((int) ((int) TextSettings.baseDuration * slides.size() * 1.2));
            // Despite its name this is seconds: 10 slides at 2.5 s gives 25, shown as 00:25.
            int durationFrames = (int) (slides.size() * secondsPerSlide);
            endTimeText.setText(String.format("%02d:%02d", durationFrames / 60, durationFrames % 60));
            setupRecyclers();
            // With no slides, get(0) throws; the catch below then skips startMusicPlayback, while
            // the seek bar maximum and recyclers are already set.
            GalleryItem firstImage = app.getSlides().get(0);
            imageLoader.load(firstImage.path).into(previewImage);
            startMusicPlayback();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.video_clicker).setOnClickListener(this);
        progressSeekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);

        styleThemeLayout = findViewById(R.id.ll_styletheme_layout);
        styleThemeClick = findViewById(R.id.ll_ivStyle_theme_click);
        styleThemeIcon = findViewById(R.id.ivStyle_theme);
        styleThemeClick.setOnClickListener(new PreviewFontClick(this));

        frameLayout = findViewById(R.id.ll_frame_layout);
        frameClickLayout = findViewById(R.id.ll_ivFramerecycle_click);
        frameIcon = findViewById(R.id.ivFramerecycle);
        frameClickLayout.setOnClickListener(new PreviewFilterClick(this));

        formatBottomLayout = findViewById(R.id.ll_formate_bottom);
        formatClickLayout = findViewById(R.id.ll_ivFormate_click);
        formatIcon = findViewById(R.id.ivFormate);
        formatClickLayout.setOnClickListener(new PreviewTabClick(this));

        editViewLayout = findViewById(R.id.ll_edit_view);
        editViewClickLayout = findViewById(R.id.ll_iveditview_click);
        editViewIcon = findViewById(R.id.iveditview);
        editViewClickLayout.setOnClickListener(new PreviewTabTwoClick(this));

        addMusicClickLayout = findViewById(R.id.ll_ibAddMusic_click);
        addMusicIcon = findViewById(R.id.ibAddMusic);
        addMusicClickLayout.setOnClickListener(new PreviewPauseClick(this));

        addTextIcon = findViewById(R.id.ibAddText);
        addTextIcon.setOnClickListener(new PreviewTextClick(this));

        // The bundled sticker zip is unpacked only when the stiker folder is absent.
        String stickerDir = AppUtils.getStickerDirectory(this) + "/stiker";
        File stickerDirectory = new File(stickerDir);
        if (!stickerDirectory.exists()) {

            try {
                InputStream inputStream = getAssets().open("stiker.zip");
                String desDir = AppUtils.getStickerDirectory(this) + "/stiker";
                ZipUtils.extractZip(inputStream, desDir);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }


        // The default folder's files load, and the first listed category is marked selected before
        // the category adapter is built.
        loadStickerCategories();
        loadStickerFiles("stiker");
        stickerCategories.get(0).selected = true;


        stickerMoreLayout = findViewById(R.id.stickerMore);
        stickerCategoryList = findViewById(R.id.rvcat_strickers);
        stickerCategoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerCategoryAdapter = new StickerCategoryAdapter();
        stickerCategoryList.setAdapter(stickerCategoryAdapter);


        stickerGrid = findViewById(R.id.rvselect_strickers);
        // Stickers are laid out five per row.
        stickerGrid.setLayoutManager(new GridLayoutManager(this, 5));
        stickerAdapter = new StickerAdapter(stickerFiles, this);

        stickerGrid.setAdapter(stickerAdapter);
        stickerAdapter.listener = new PreviewListenerHolder(this);

        addStickersIcon = findViewById(R.id.ibAddStrickers);
        stickerLayout = findViewById(R.id.stickerLayout);

        addStickersLayout = findViewById(R.id.ll_ibAddStrickers);
        addStickersLayout.setOnClickListener(new PreviewMaskClick(this));

        stickerMoreLayout.setOnClickListener(new PreviewOptionClick(this));

        addDurationIcon = findViewById(R.id.ibAddDuration);
        addDurationIcon.setOnClickListener(new PreviewStickerClick(this));
        doneButton = findViewById(R.id.iv_next_done);
        saveProgress = findViewById(R.id.ProgressBarsaveData1);
        // The done button starts enabled with no save progress shown.
        doneButton.setVisibility(View.VISIBLE);
        saveProgress.setVisibility(View.GONE);
        doneButton.setOnClickListener(new PreviewToggleClick(this));

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int percent, boolean fromUser) {
        // Every change, including setProgress calls from showNextImage, moves frameIndex to the
        // bar's value.
        this.frameIndex = percent;
        if (seeking) {
            // A drag cannot go past the frames produced so far; when clamping changes the value,
            // the bar calls this method again with the clamped value.
            seekBar.setProgress(Math.min(percent, seekBar.getSecondaryProgress()));
            showNextImage();
            if (musicPlayer != null) {
                try {
                    // Frames become seconds assuming 30 frames per slide, wrapped to the track
                    // length: frame 60 at 2.5 s per slide gives 5000 ms, so a 4000 ms track seeks
                    // to 1000 ms.
                    int msec = (int) (((float) frameIndex / 30f) * secondsPerSlide * 1000) % musicPlayer.getDuration();
                    musicPlayer.seekTo(msec);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Synchronized because both the tick runnable and seek bar drags call it.
     */
    public final synchronized void showNextImage() {
        try {
            // Reaching the bar's maximum rewinds to frame 0 and stops playback instead of showing
            // a frame.
            if (frameIndex >= progressSeekBar.getMax()) {
                frameIndex = 0;
                progressSeekBar.setProgress(frameIndex);
                playback.stopPlayback();
            } else {
                // The loader still being up past frame 0 means playback was waiting for frames, so
                // the paused music is started again here.
                if (frameIndex > 0 && loaderView.getVisibility() == View.VISIBLE) {
                    if (musicPlayer != null && !musicPlayer.isPlaying()) {
                        musicPlayer.start();
                    }
                }

                // Secondary progress tracks how many frame files exist so far.
                progressSeekBar.setSecondaryProgress(app.imagePaths.size());
                // Only frames already produced are shown; otherwise the loader stays visible and
                // the next tick tries again. With no frames this test fails, so the modulo below
                // never divides by zero.
                if (progressSeekBar.getProgress() < progressSeekBar.getSecondaryProgress()) {
                    loaderView.setVisibility(View.GONE);
                    // Wraps the index into the frames produced so far; with 40 frames, index 45
                    // shows frame 5.
                    frameIndex %= app.imagePaths.size();
                    RequestBuilder b = imageLoader.asBitmap();
                    String picture = app.imagePaths.get(frameIndex);
                    b.load(picture);
                    // Skipping both Glide caches makes each tick decode the file as it currently
                    // is on disk.
                    b.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true));
                    BitmapTarget target = new BitmapTarget(this);
                    b.into(target);
                    // frameIndex is left pointing at the next frame to show.
                    frameIndex = frameIndex + 1;
                    if (!seeking) {
                        progressSeekBar.setProgress(frameIndex);
                    }

                    progressSeekBar.setMax((int) ((int) TextSettings.baseDuration * slides.size() * 1.2));
                    // Elapsed time assumes baseDuration + 5 frames per slide; if that were 30,
                    // frame 60 at 2.5 s per slide shows 00:05.
                    int totalSeconds = (int) (frameIndex / (TextSettings.baseDuration + 5.0F) * secondsPerSlide);
                    int minutes = totalSeconds / 60;
                    int seconds = totalSeconds % 60;
                    currentTimeText.setText(String.format("%02d:%02d", minutes, seconds));
                    int durationFrames = (int) (slides.size() * secondsPerSlide);
                    endTimeText.setText(String.format("%02d:%02d", durationFrames / 60, durationFrames % 60));
                } else {
                    Log.e("displayImage", "displayImage");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure also replaces the Glide request manager before the next tick.
            imageLoader = Glide.with(this);
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
    }


    /**
     * Restarts frame generation from scratch: old frames are scanned and their paths dropped,
     * cached files deleted, the service restarted, playback stopped, then a loader runs in the
     * background and an init step follows after 5 s.
     */
    public void resetPreview() {
        MyApplication.idle = false;
        // scanMediaFiles copies the paths into an array first, so clearing the list right after
        // does not affect the scan.
        scanMediaFiles(this, app.imagePaths);
        app.imagePaths.clear();
        // A fresh list replaces the cleared one, so any other holder of the old list keeps an
        // empty one.
        app.imagePaths = new ArrayList<>();
        File[] files = PathHelper.cacheDir.listFiles();
        // Each cached file is deleted on its own thread.
        for (File f : files) {
            new PathHelper.DeleteFileThread(f).start();
        }
        MyApplication.cancelled = false;
        Log.e("reset: ", "1111111111112222222222222223333333333333333333");
        Intent serviceIntent = new Intent(app, ImageCreatorService.class);
        serviceIntent.putExtra("selected_theme", app.getThemeName());
        app.startService(serviceIntent);
        // A tick already queued is removed; stopPlayback only sets paused, which would still let
        // that tick run once.
        handler.removeCallbacks(playback);
        playback.stopPlayback();
        Glide.get(this).clearMemory();
        (new Thread(new PreviewLoadRunnable(this))).start();
        imageLoader = Glide.with(this);
        new Handler().postDelayed(new PreviewInitRunnable(this), 5000);
    }


    public final void regenerateVideo() {
        // The cancel flag is set before the service is stopped, and the theme name is then passed
        // to ConvertFileThread.
        MyApplication.cancelled = true;
        stopService(new Intent(this, ImageCreatorService.class));
        imageLoader = Glide.with(this);
        Glide.get(this).clearMemory();

        String tag = app.selectedTheme.toString();
        ConvertFileThread convertinFileeThread = new ConvertFileThread(this, tag);
        convertinFileeThread.start();
        app.imagePaths.clear();
        app.setThemeName(app.selectedTheme.toString());
        loaderView.setVisibility(View.VISIBLE);
        if (musicPlayer != null) {
            // A stopped MediaPlayer cannot start again until prepared; prepareMusicPlayer builds a
            // new one.
            musicPlayer.stop();
        }
        // Further work is posted to run one second later.
        new android.os.Handler().postDelayed(new ActivityRunnable(this), 1000);
    }


    @Override
    public void onBackPressed() {
        app.editing = false;
        // While the edit controls are hidden, back only brings them back; the exit dialog appears
        // only when they are already visible.
        if (editLayout.getVisibility() != View.VISIBLE) {
            editLayout.setVisibility(View.VISIBLE);
        } else {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage("If you leave this page your changes will be lost.\n\nAre you sure want to Exit ?").setTitle("Confirmation");
            b.setCancelable(false)
                    .setPositiveButton("Yes", (dialog, id) -> {
                        // Confirming exit finishes this screen and the earlier gallery and
                        // image-edit screens, stops generation, scans the produced frames and
                        // clears temporary files.
                        super.onBackPressed();
                        if (GalleryActivity.activity != null)
                            GalleryActivity.activity.finish();
                        if (ImageEditActivity.activity != null)
                            ImageEditActivity.activity.finish();
                        playback.pausePlayback();
                        MyApplication.cancelled = true;
                        MyApplication.idle = true;
                        stopService(new Intent(getApplicationContext(), ImageCreatorService.class));
                        scanMediaFiles(getApplicationContext(), app.imagePaths);
                        AppUtils.clearTempFiles();
                    })
                    .setNegativeButton("Cancel", (dialog, id) -> dialog.cancel());
            AlertDialog alert = b.create();
            alert.show();

            // Buttons exist only after show(), so their colors are set here and not on the
            // builder.
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.DKGRAY);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the tick chain and pauses the music.
        playback.pausePlayback();

    }

    @Override
    protected void onDestroy() {
        if (musicPlayer != null) {
            // The player is released and cleared so that later null checks skip it.
            musicPlayer.release();
            musicPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Each return to the screen restores the done button and hides the save progress.
        doneButton.setVisibility(View.VISIBLE);
        saveProgress.setVisibility(View.GONE);
        super.onResume();
    }


    /**
     * Goes straight to scaleAndShowBitmap, so unlike setPreviewImage it leaves lastBitmap
     * unchanged and ignores null.
     */
    public static void applyPreviewBitmap(PreviewActivity activity, Bitmap bitmap) {
        activity.scaleAndShowBitmap(bitmap);
    }

    public static void scanMediaFiles(Context context, ArrayList<String> paths) {
        // A null MIME type list lets the scanner infer types from file names;
        // MediaScanDeleteListener gets each scan's completion callback.
        MediaScannerConnection.scanFile(context, paths.toArray(new String[paths.size()]), null, new MediaScanDeleteListener(context));

    }


    public static void goToProgress(PreviewActivity activity) {
        activity.openProgressActivity();
    }

    public static String getTag(PreviewActivity activity) {
        return activity.tag;
    }


    public static void triggerStickerDownload(PreviewActivity activity) {
        activity.downloadStickers();
    }

    public static ArrayList getStickerCategories(PreviewActivity activity) {
        return activity.stickerCategories;
    }


    public static StickerAdapter getStickerAdapter(PreviewActivity activity) {
        return activity.stickerAdapter;
    }

    public static void hideFrameControlsOf(PreviewActivity activity) {
        activity.hideFrameControls();
    }

    public static void launchAudioPicker(PreviewActivity activity) {
        activity.openAudioPicker();
    }

    public static void regenerateVideoOf(PreviewActivity activity) {
        activity.regenerateVideo();
    }

    public static void prepareMusicOf(PreviewActivity activity) {
        activity.prepareMusicPlayer();
    }

    public static void showNextImageOf(PreviewActivity activity) {
        activity.showNextImage();
    }


    /**
     * Tick loop: each run shows one frame and reposts itself until paused is set or its callbacks
     * are removed.
     */
    public class PlaybackController implements Runnable {

        public boolean paused = false;

        @Override
        public void run() {
            // paused is checked after the frame is shown, so a tick already running when pause is
            // requested still shows one frame and then stops.
            showNextImageOf(PreviewActivity.this);
            if (!paused) {
                handler.postDelayed(playback, Math.round(secondsPerSlide * 30));
            }
        }

        /**
         * Pauses the music and fades the play button in over 500 ms; setFillAfter keeps it opaque
         * after the fade.
         */
        public void pausePlayback() {
            paused = true;
            pausePlayer(PreviewActivity.this);

            Animation showButtonAnimation = new AlphaAnimation(0f, 1f);
            showButtonAnimation.setDuration(500);
            showButtonAnimation.setFillAfter(true);
            playPauseButton.startAnimation(showButtonAnimation);

            class ShowButtonListener implements Animation.AnimationListener {

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationStart(Animation arg0) {
                    playPauseButton.setVisibility(View.VISIBLE);
                }
            }

            showButtonAnimation.setAnimationListener(new ShowButtonListener());

        }

        /**
         * Restarts the music and the tick chain, and fades the play button out, leaving it
         * invisible.
         */
        public void resumePlayback() {
            paused = false;
            resumePlayer(PreviewActivity.this);
            // A tick still queued is removed first, so only one chain runs. It keeps itself going
            // through run() until paused is set or the callbacks are removed.
            handler.removeCallbacks(playback);
            handler.postDelayed(playback, Math.round(secondsPerSlide * 30));
            Animation hideButtonAnimation = new AlphaAnimation(1f, 0f);
            hideButtonAnimation.setDuration(500);
            hideButtonAnimation.setFillAfter(true);

            class HideButtonListener implements Animation.AnimationListener {

                @Override
                public void onAnimationEnd(Animation arg0) {
                    playPauseButton.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationStart(Animation arg0) {
                    playPauseButton.setVisibility(View.VISIBLE);

                }
            }

            hideButtonAnimation.setAnimationListener(new HideButtonListener());

            playPauseButton.startAnimation(hideButtonAnimation);

            // Resuming with the edit controls hidden shows them again and, if the generation
            // service reports it is running, sends it the current theme once more.
            if (editLayout.getVisibility() != View.VISIBLE) {
                editLayout.setVisibility(View.VISIBLE);
                app.reloadNeeded = false;
                if (ImageCreatorService.isRunning) {
                    Context context = getApplicationContext();
                    Intent serviceIntent = new Intent(context, ImageCreatorService.class);
                    serviceIntent.putExtra("selected_theme", app.getThemeName());
                    startService(serviceIntent);
                }
            }
        }

        /**
         * A pause plus a rewind: the frame index and seek bar go to 0, the clock reads 00:00, and
         * the music player is rebuilt so that it starts from the beginning.
         */
        public void stopPlayback() {
            try {
                pausePlayback();
                frameIndex = 0;
                if (musicPlayer != null)
                    musicPlayer.pause();
                prepareMusicOf(PreviewActivity.this);
                currentTimeText.setText(String.format("%02d:%02d", 0, 0));
                // Setting progress to 0 also runs onProgressChanged, which sets frameIndex to 0
                // again.
                progressSeekBar.setProgress(frameIndex);
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * The isPlaying guard leaves a missing or already paused player alone.
     */
    public static void pausePlayer(PreviewActivity activity) {
        if (activity.musicPlayer != null && activity.musicPlayer.isPlaying()) {
            activity.musicPlayer.pause();
        }
    }

    /**
     * Starts the player only when it exists and is not already playing.
     */
    public static void resumePlayer(PreviewActivity activity) {
        if (activity.musicPlayer != null && !activity.musicPlayer.isPlaying()) {
            activity.musicPlayer.start();
        }
    }

    /**
     * Tints every toolbar icon black and hides each panel, with the frame controls handled through
     * hideFrameControls.
     */
    public static void hideToolbarButtons(PreviewActivity activity) {
        activity.hideFrameControls();

        IconTint.tint(activity, R.color.black, activity.addMusicIcon);
        IconTint.tint(activity, R.color.black, activity.formatIcon);
        activity.formatBottomLayout.setVisibility(View.GONE);

        IconTint.tint(activity, R.color.black, activity.styleThemeIcon);
        activity.styleThemeLayout.setVisibility(View.GONE);


        IconTint.tint(activity, R.color.black, activity.addStickersIcon);
        activity.stickerLayout.setVisibility(View.GONE);

        IconTint.tint(activity, R.color.black, activity.editViewIcon);
        activity.editViewLayout.setVisibility(View.GONE);
    }

    /**
     * Tints all three orientation icons black.
     */
    public static void hideDefaultBackgrounds(PreviewActivity activity) {
        IconTint.tint(activity, R.color.black, activity.defaultLandscape);
        IconTint.tint(activity, R.color.black, activity.defaultPortrait);
        IconTint.tint(activity, R.color.black, activity.defaultSquare);
    }


    /**
     * Copies the selected theme's raw audio to tempDir/temp.mp3, checks that it prepares, records
     * its path, then on the UI thread builds the looping player and resumes playback.
     */
    public class MusicCopyThread extends Thread {

        @Override
        public void run() {

            MovieTheme theme = app.selectedTheme;

            try {
                // The temp folder is created if needed, and any earlier temp.mp3 is deleted before
                // the copy.
                PathHelper.tempDir.mkdirs();
                File tempMusicFile = new File(PathHelper.tempDir, "temp.mp3");
                if (tempMusicFile.exists()) {
                    PathHelper.deleteFile(tempMusicFile);
                }
                try (InputStream is = getResources().openRawResource(theme.getRawResId());
                     FileOutputStream fos = new FileOutputStream(tempMusicFile)) {

                    // Copies in 1 KB chunks until read reports the end of the stream.
                    byte[] data = new byte[1024];
                    int count;

                    while ((count = is.read(data)) > 0) {
                        fos.write(data, 0, count);
                    }
                }
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(tempMusicFile.getAbsolutePath());
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Preparation is synchronous; if it throws, the catch skips setPreviewPlayer and
                // any earlier stored track stays in place.
                mp.prepare();
                final PreviewPlayer previewPlayer = new PreviewPlayer();
                previewPlayer.path = tempMusicFile.getAbsolutePath();
                mp.setOnPreparedListener(new PreviewPlayerPreparedListener(this, previewPlayer));
                mp.release();
                app.setPreviewPlayer(previewPlayer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs even after a failure, so the UI step then uses whatever track was stored
            // before, or none.
            runOnUiThread(new MusicReadyRunnable());
        }

        class MusicReadyRunnable implements Runnable {

            @Override
            public void run() {
                // The player and views are touched only from here on the main thread, after the
                // copy has finished.
                prepareMusicOf(PreviewActivity.this);
                playback.resumePlayback();
            }
        }
    }

    /**
     * Builds a looping player from the stored preview track path, releasing the one it replaces.
     * Nothing happens when no track is stored.
     */
    public final void prepareMusicPlayer() {
        PreviewPlayer previewPlayer = app.getPreviewPlayer();
        if (previewPlayer != null) {
            if (musicPlayer != null) {
                musicPlayer.release();
            }
            musicPlayer = MediaPlayer.create(this, Uri.parse(previewPlayer.path));
            // Looping keeps the music going for previews longer than the track, which the modulo
            // in onProgressChanged also relies on.
            musicPlayer.setLooping(true);
            try {
                musicPlayer.prepare();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Hides every sticker's handles so they stay out of the snapshot, captures and crops the
     * sticker layer, stops pending ticks, then shows an interstitial first when one is available
     * or else opens the progress screen directly.
     */
    public static void saveAndNext(PreviewActivity activity) {

        for (int i = 0; i < AppUtils.stickers.size(); i++) {
            AppUtils.stickers.get(i).view.hideButtons();
        }

        PreviewActivity.snapshotBitmap = activity.captureViewBitmap(activity.stickerContainer);
        activity.handler.removeCallbacks(activity.playback);

        if (AdHelper.showInterstitial(activity, true)) {
            MyApplication.adManager.showAd(new PreviewExitAction(activity));
        } else {
            activity.openProgressActivity();
        }
    }

    public void startMusicPlayback() {
        // Returning from editing reuses the stored track; a fresh start copies the theme music
        // first, and that thread resumes playback once it is done.
        if (app.editing) {
            playback.resumePlayback();
        } else {
            (new MusicCopyThread()).start();
        }
    }

    public final void setupRecyclers() {
        themeAdapter = new ThemeAdapter(this);
        LinearLayoutManager themeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        // Themes sit in a one-row horizontal grid.
        themeList.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
        themeList.setItemAnimator(new DefaultItemAnimator());
        themeList.setAdapter(themeAdapter);
        durationList.setHasFixedSize(true);
        durationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        durationList.setAdapter(new DurationAdapter());
    }

    /**
     * Draws the view at its current measured size, then center-crops it to the output size for the
     * orientation, falling back to 10x10 when no orientation matches.
     */
    public Bitmap captureViewBitmap(View view) {

        // New layout params take effect only on the next layout pass; the bitmap below uses the
        // size already measured.
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        Bitmap bitmap = Bitmap.createBitmap(
                view.getMeasuredWidth(),
                view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888
        );


        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        int targetWidth = 10;
        int targetHeight = 10;

        if (MyApplication.videoOrientation.equalsIgnoreCase("landscape")) {
            targetWidth = MyApplication.landscapeWidth;
            targetHeight = MyApplication.landscapeHeight;
        } else if (MyApplication.videoOrientation.equalsIgnoreCase("Square")) {
            targetWidth = MyApplication.squareWidth;
            targetHeight = MyApplication.squareHeight;
        } else if (MyApplication.videoOrientation.equalsIgnoreCase("portrait")) {
            targetWidth = MyApplication.portraitWidth;
            targetHeight = MyApplication.portraitHeight;
        }


        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scaleX = (float) targetWidth / bitmapWidth;
        float scaleY = (float) targetHeight / bitmapHeight;
        // The larger scale covers the whole target, and the overflow is cut evenly from both
        // sides: a 1080x1080 view into 720x1280 scales by 1.185 to 1280x1280, placed at x = -280.
        float scale = Math.max(scaleX, scaleY);
        float scaledWidth = bitmapWidth * scale;
        float scaledHeight = bitmapHeight * scale;
        float centerX = (targetWidth - scaledWidth) / 2;
        float centerY = (targetHeight - scaledHeight) / 2;
        RectF destRect = new RectF(centerX, centerY, centerX + scaledWidth, centerY + scaledHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
        Canvas resizedCanvas = new Canvas(resizedBitmap);
        resizedCanvas.drawBitmap(bitmap, null, destRect, null);
        return resizedBitmap;
    }

    /**
     * Null clears the border overlay; otherwise the bitmap is kept as lastBitmap and shown.
     */
    public final void setPreviewImage(Bitmap bitmap) {

        if (bitmap == null) {
            frameImage.setImageBitmap(null);
        } else {
            lastBitmap = bitmap;
            scaleAndShowBitmap(bitmap);

        }
    }


    /**
     * Stretches the bitmap to the output size for the orientation without preserving aspect ratio
     * or filtering; an unmatched orientation shows it unscaled.
     */
    public final void scaleAndShowBitmap(Bitmap b) {

        if (b == null) {
            return;
        }
        if (MyApplication.videoOrientation.equalsIgnoreCase("landscape")) {
            int W = MyApplication.landscapeWidth;
            int H = MyApplication.landscapeHeight;
            b = Bitmap.createScaledBitmap(b, W, H, false);
        } else if (MyApplication.videoOrientation.equalsIgnoreCase("Square")) {
            int W = MyApplication.squareWidth;
            int H = MyApplication.squareHeight;
            b = Bitmap.createScaledBitmap(b, W, H, false);
        } else if (MyApplication.videoOrientation.equalsIgnoreCase("portrait")) {
            int W = MyApplication.portraitWidth;
            int H = MyApplication.portraitHeight;
            b = Bitmap.createScaledBitmap(b, W, H, false);
        }
        frameImage.setImageBitmap(b);
    }


    /**
     * One row per entry in durations; the checked row gets white text and the others black.
     */
    public class DurationAdapter extends RecyclerView.Adapter {
        public final PreviewActivity outer = PreviewActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DurationHolder(inflater.inflate(R.layout.duration_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DurationHolder durationHolder = (DurationHolder) holder;

            Float duration = durations[position];
            // For example 1.5 becomes "1.5 Sec." in the default locale's number format.
            durationHolder.labelView.setText(String.format("%.1f Sec.", duration));
            final DurationHolder viewHolder = durationHolder;
            CheckedTextView checkedTextView = viewHolder.labelView;

            // Each label's click listener gets that row's duration and holder.
            checkedTextView.setOnClickListener(new PreviewSizeClick(this, duration, viewHolder));

            // The boxed Float unboxes for an exact float compare, which holds for these values:
            // 1.5 and 2.5 are exact in binary.
            boolean isChecked = duration==secondsPerSlide;
            checkedTextView.setChecked(isChecked);
            if (isChecked){
                checkedTextView.setTextColor(getResources().getColor(R.color.white));
            }
            else {
                checkedTextView.setTextColor(getResources().getColor(R.color.black));
            }
        }

        @Override
        public int getItemCount() {
            return durations.length;
        }

        public class DurationHolder extends RecyclerView.ViewHolder {

            public CheckedTextView labelView;

            public DurationHolder(View itemView) {
                super(itemView);
                labelView = itemView.findViewById(R.id.text1_chechk);
            }
        }
    }

    /**
     * Sets the current category, then fills stickerFiles with the folder's files except any whose
     * absolute path contains "thumb"; a folder that does not exist leaves the list empty.
     */
    public void loadStickerFiles(String cat) {
        Log.e(tag, "loadStickerStorage ==> " + cat);
        stickerCategory = cat;
        stickerFiles.clear();
        File stickerCatFolder = new File(AppUtils.getStickerDirectory(this) + "/" + stickerCategory);
        if (stickerCatFolder.isDirectory()) {
            File[] files = stickerCatFolder.listFiles();
            for (File file : files) {
                if (!file.getAbsolutePath().contains("thumb")) {
                    stickerFiles.add(file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Lists categories from stickerCategories and marks the selected one.
     */
    public class StickerCategoryAdapter extends RecyclerView.Adapter {
        public final PreviewActivity outer = PreviewActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StickerCategoryHolder(inflater.inflate(R.layout.stickercat_list_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return PreviewActivity.getStickerCategories(PreviewActivity.this).size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerCategoryHolder stickerCategoryholder = (StickerCategoryHolder) holder;
            // The thumb is decoded on each bind; a missing file decodes to null and leaves the
            // image empty.
            Bitmap bitmap = BitmapFactory.decodeFile(new File(((PreviewItem) PreviewActivity.getStickerCategories(PreviewActivity.this).get(position)).path).getAbsolutePath());
            stickerCategoryholder.thumbView.setImageBitmap(bitmap);
            StickerCategoryHolder stickerCategoryHolder = stickerCategoryholder;
            // The click listener gets the row position.
            stickerCategoryholder.itemView.setOnClickListener(new PreviewItemClick(this, position));

            if (((PreviewItem) PreviewActivity.getStickerCategories(PreviewActivity.this).get(position)).selected) {
                stickerCategoryHolder.selectedView.setVisibility(View.VISIBLE);
                String[] path = ((PreviewItem) PreviewActivity.getStickerCategories(PreviewActivity.this).get(position)).path.split("/");
                // The category name is the thumb's folder, the next-to-last path segment. Binding
                // the selected row also reloads its sticker file list.
                loadStickerFiles(path[path.length - 2]);

            } else {
                stickerCategoryholder.selectedView.setVisibility(View.GONE);
            }


        }

        public class StickerCategoryHolder extends RecyclerView.ViewHolder {

            public ImageView selectedView;
            public ImageView thumbView;

            public StickerCategoryHolder(View view) {
                super(view);
                thumbView = view.findViewById(R.id.item_sticker_category);
                selectedView = view.findViewById(R.id.imgSelectedSticker);
            }
        }
    }

    /**
     * Rebuilds the category list with one unselected entry per item in the sticker directory,
     * pointing at its thumb.png; callers set the selection afterwards.
     */
    public final void loadStickerCategories() {
        stickerCategories.clear();
        File stickerdir = new File(AppUtils.getStickerDirectory(this));
        for (File stickerCat : stickerdir.listFiles()) {
            stickerCategories.add(new PreviewItem(stickerCat.getAbsolutePath() + "/thumb.png", false));
            Log.e(tag, "loadStickerCategory: " + stickerCat.getAbsolutePath() + "/thumb.png");
        }
    }

    /**
     * With a network connection the sticker store opens for request 444, after an interstitial
     * when one is shown; without one only a toast appears.
     */
    public final void downloadStickers() {

        if (AdHelper.isNetworkAvailable(this)) {
            if (AdHelper.showInterstitial(this, true)) {
                MyApplication.adManager.showAd(new PreviewStickerStoreAction(this));
            } else {
                Intent intent = new Intent(this, StickerStoreActivity.class);
                startActivityForResult(intent, 444);
            }
        } else {
            Toast.makeText(app, "Please check your internet connection..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the frame panel and the duration list, and tints the frame, text and duration icons
     * black.
     */
    public final void hideFrameControls() {
        frameLayout.setVisibility(View.GONE);
        durationList.setVisibility(View.GONE);
        IconTint.tint(this, R.color.black, frameIcon);
        IconTint.tint(this, R.color.black, addTextIcon);
        IconTint.tint(this, R.color.black, addDurationIcon);
    }


    /**
     * Finishing after the start keeps back navigation from returning to this preview.
     */
    public final void openProgressActivity() {
        Intent intent = new Intent(app, ProgressActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Its result arrives in onActivityResult as request 101.
     */
    public final void openAudioPicker() {
        Intent intent = new Intent(this, audio_activity_tab.class);
        startActivityForResult(intent, 101);
    }


}

package com.ValvoTix;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.ads.AdHelper;
import app.ads.SharedHelpers;
import app.config.TextSettings;
import app.core.model.AppItem;
import app.core.model.PreviewPlayer;
import app.model.GalleryItem;
import app.theme.MovieTheme;

/**
 * The app's shared state between screens: the picked photos, the theme, music, seconds per slide
 * and orientation of the slideshow, the frames made so far, the more-apps list and the ads.
 */
public class MyApplication extends Application {
    /**
     * The running application, set in onCreate. The music picker makes a throw-away instance with
     * new, so the constructor must not set it.
     */
    public static MyApplication instance;

    public static InterstitialAd interstitialAd;
    public static AdManager adManager = new AdManager();
    public static AdLoader adLoader = new AdLoader();
    public static boolean adShowing = false;

    /**
     * "portrait", "landscape" or "Square".
     */
    public static String videoOrientation = "portrait";
    public static int landscapeWidth = 1280;
    public static int landscapeHeight = 720;
    public static int squareWidth = 700;
    public static int squareHeight = 700;
    public static int portraitWidth = 720;
    public static int portraitHeight = 1280;

    /**
     * Read by the frame maker: idle while no editor is open, cancelled when its frames are no
     * longer wanted, themeChanged when the theme was switched.
     */
    public static boolean idle = false;
    public static boolean cancelled = false;
    public static boolean themeChanged = false;
    public static boolean isCreatingVideo = false;
    public static ArrayList<String> tempImages = new ArrayList<>();

    /**
     * The server's app list; moreApps is the same list.
     */
    public static final ArrayList<AppItem> appList = new ArrayList<>();
    public static final ArrayList<AppItem> moreApps = appList;
    /**
     * The folder for finished videos.
     */
    public static String directoryPath;

    /**
     * The picked photos in slideshow order.
     */
    public ArrayList<GalleryItem> selectedImages = new ArrayList<>();
    private ArrayList<String> editedImages = new ArrayList<>();
    public boolean isLandscape = false;
    public boolean isEditingImages = false;
    public boolean isEditMode = false;

    public MovieTheme selectedTheme = MovieTheme.values()[0];
    /**
     * The theme the frames are made for; it names their folder.
     */
    public String imageDirName = selectedTheme.toString();
    public ArrayList<String> createdImages = new ArrayList<>();
    /**
     * Paths of the frames made so far, in play order.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> videoList = new ArrayList<>();
    public boolean editing = false;
    public boolean reloadNeeded = false;
    public boolean musicPickerOpen = false;

    private PreviewPlayer music;
    private float secondsPerSlide = 2.5f;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        directoryPath = SharedHelpers.getString(this, "DirectoryPath");
    }

    public ArrayList<GalleryItem> getSelectedImages() {
        return selectedImages;
    }

    public ArrayList<GalleryItem> getSelectedItems() {
        return selectedImages;
    }

    public ArrayList<GalleryItem> getSlides() {
        return selectedImages;
    }

    public void addSelectedImage(GalleryItem item) {
        selectedImages.add(item);
    }

    public void removeSelectedImage(int index) {
        selectedImages.remove(index);
    }

    public ArrayList<String> getEditedImages() {
        return editedImages;
    }

    public String getThemeName() {
        return imageDirName;
    }

    public void setThemeName(String themeName) {
        imageDirName = themeName;
    }

    public void applyTheme(String themeName) {
        setThemeName(themeName);
    }

    /**
     * The theme's song or the song picked in the music picker: one track either way.
     */
    public void setMusic(PreviewPlayer track) {
        music = track;
    }

    public PreviewPlayer getMusic() {
        return music;
    }

    public void setPreviewPlayer(PreviewPlayer track) {
        music = track;
    }

    public PreviewPlayer getPreviewPlayer() {
        return music;
    }

    public float getSecondsPerSlide() {
        return secondsPerSlide;
    }

    public void setSecondsPerSlide(float seconds) {
        secondsPerSlide = seconds;
    }

    public float getImageDuration() {
        return secondsPerSlide;
    }

    /**
     * Called once the video service has started encoding.
     */
    public void onVideoCreated() {
        isCreatingVideo = false;
    }

    /**
     * Back to the settings of a new slideshow.
     */
    public void resetSettings() {
        secondsPerSlide = 2.5f;
        TextSettings.size = 30f;
        TextSettings.count = 10;
        selectedTheme = MovieTheme.values()[0];
        imageDirName = selectedTheme.toString();
        music = null;
        videoOrientation = "portrait";
    }

    /**
     * Sets what happens when the interstitial closes; the caller has just shown it.
     */
    public static class AdManager {
        public void showAd(AdListener listener) {
            interstitialAd.setAdListener(listener);
        }

        public void setAdCloseAction(AdListener listener) {
            interstitialAd.setAdListener(listener);
        }

        public void setAdListener(AdListener listener) {
            interstitialAd.setAdListener(listener);
        }
    }

    /**
     * Loads the interstitial ahead of use.
     */
    public static class AdLoader {
        public void loadAd() {
            AdHelper.showInterstitial(instance, false);
        }

        /**
         * The launcher only clears it (null); the preload calls nothing back, so nothing is kept.
         */
        public void setCallback(PreviewPlayer callback) {
        }
    }
}

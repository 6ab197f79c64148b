/*
 * Shows the progress screen while a slideshow video is made. On create it takes the snapshot
 * bitmap from PreviewActivity and writes it to a PNG in the app folder. Only after that does it
 * start CreateVideoService and load a native ad. The watermark path builds a canvas sized by the
 * chosen video orientation. The views are kept in static fields so they can be reached without an
 * instance.
 */
package com.ValvoTix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ValvoTix.MyApplication;
import com.ValvoTix.service.CreateVideoService;

import app.ads.AdHelper;
import app.ads.PathHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import me.itangqi.waveloadingview.WaveLoadingView;

import picshow.moviemaker.photoslideshowmaker.R;

public class ProgressActivity extends AppCompatActivity {
    /**
     * These statics hold this activity and its views after onCreate. previewBitmap keeps an
     * earlier run's bitmap when PreviewActivity has no snapshot.
     */
    public static Activity activity;
    public static Bitmap previewBitmap;
    public static TextView progressText, processText;
    public static WaveLoadingView waveLoadingView;
    public static boolean isFinalVersion;

    /**
     * Back is ignored so the progress screen cannot be left while the video is being created.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_progress);
        activity = this;
        if (PreviewActivity.snapshotBitmap != null) {
            previewBitmap = PreviewActivity.snapshotBitmap;
        }
        progressText = (TextView) findViewById(R.id.tv_textprogresss);
        processText = (TextView) findViewById(R.id.iv_textprocess);
        waveLoadingView = (WaveLoadingView) findViewById(R.id.waveLoadingView);
        // The wave starts at 2 so some progress shows before the service reports any.
        waveLoadingView.setProgressValue(2);
        isFinalVersion = true;
        // The watermark is only added when isFinalVersion is false
        Bitmap finalBmp = isFinalVersion ? previewBitmap : getWatermarkedBitmap(activity, previewBitmap);
        // The PNG is written on the main thread before CreateVideoService is started.
        saveBitmapToFile(finalBmp);
        startService(new Intent(activity, CreateVideoService.class));
        AdHelper.loadNativeAd(this, (LinearLayout) findViewById(R.id.nativeAdll), true);
    }

    /**
     * Falls back to the input bitmap if anything throws, including a null orientation string.
     */
    private static Bitmap getWatermarkedBitmap(Activity activity, Bitmap bitmap) {
        Bitmap result = bitmap;
        try {
            boolean isLandscape = MyApplication.videoOrientation.equalsIgnoreCase("landscape");
            // An orientation that matches none of the three names leaves a 10 by 10 canvas.
            int width = 10;
            int height;
            if (isLandscape) {
                width = MyApplication.landscapeWidth;
                height = MyApplication.landscapeHeight;
            } else if (MyApplication.videoOrientation.equalsIgnoreCase("Square")) {
                width = MyApplication.squareWidth;
                height = MyApplication.squareHeight;
            } else if (MyApplication.videoOrientation.equalsIgnoreCase("portrait")) {
                width = MyApplication.portraitWidth;
                height = MyApplication.portraitHeight;
            } else {
                height = 10;
            }
            Bitmap watermark = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.watermark), 90, 19, false);
            // The watermark is scaled to 90 by 19 and placed 15 pixels from the top and right
            // edges. Example: a width of 720 gives left = 720 - 105 = 615.
            int left = width - (watermark.getWidth() + 15);
            // The source is drawn unscaled at the origin, so a larger source is cropped to the
            // canvas and a smaller one leaves the rest uncovered.
            Bitmap watermarked = Bitmap.createBitmap(width, height, bitmap.getConfig());
            Canvas canvas = new Canvas(watermarked);
            canvas.drawBitmap(bitmap, new Matrix(), new Paint());
            canvas.drawBitmap(watermark, left, 15.0F, new Paint());
            result = watermarked;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Any old bitmap_temp.png is removed before writing. PNG is lossless, so the quality value of
     * 100 has no effect. File errors are only printed, which can leave no file behind.
     */
    public static void saveBitmapToFile(Bitmap bitmap) {
        File file = new File(PathHelper.baseDir,  "bitmap_temp.png");
        try {
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

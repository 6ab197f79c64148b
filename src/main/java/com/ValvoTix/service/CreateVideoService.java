/*
 * Builds the slideshow video on the IntentService worker thread. It waits until
 * ImageCreatorService.isImageComplete is set. It then appends each entry of app.videoList to a
 * concat list and moves every rendered frame into one folder with sequential names. From the frame
 * count and the total image time it builds an ffmpeg argument array, choosing the output size from
 * MyApplication.videoOrientation. Encoding runs on a separate thread in ImageEncodeTask. The scan
 * broadcast and app.onVideoCreated run right after that thread starts, without waiting for it.
 */
package com.ValvoTix.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ValvoTix.MyApplication;

import app.ads.PathHelper;
import app.video.render.FileNameComparator;
import app.video.render.FileNameOrderComparator;
import app.video.render.ImageEncodeTask;
import app.video.render.OverlayRenderTask;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import picshow.moviemaker.photoslideshowmaker.R;

public class CreateVideoService extends IntentService {
    public MyApplication app;
    public Notification.Builder notificationBuilder;
    public static String TAG = "CreateVideoService";
    public String outputPath;
    public File cacheDir;
    /**
     * Total length in seconds, passed to ffmpeg as "-t" and used as the start of the watermark's
     * disabled window.
     */
    public float videoDuration;

    /**
     * Starts the encode on its own thread and returns at once. destination is the frame folder.
     */
    public void runFfmpeg(String[] commands, float duration, File destination) {
        new Thread(new ImageEncodeTask( this,duration, commands, destination )).start();
    }

    public void runFfmpegOverlay(String[] commands, File destination) {
        Log.e(TAG, "execFFmpegBinary_overlay ==> " + destination.getAbsolutePath() + " ==> " + videoDuration);
        new Thread(new OverlayRenderTask(this, commands, destination )).start();
    }

    public CreateVideoService() {
        super(CreateVideoService.class.getName());
    }

    @Override
    public void onHandleIntent(Intent intent) {

        app = MyApplication.instance;
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new Notification.Builder(this);
            notificationBuilder.setContentTitle("Creating Video")
                    .setContentText("Making in progress")
                    .setSmallIcon(R.drawable.ic_logo);
            // Image duration times the number of selected images; for example, 10 images at 3 each
            // give 30.
            videoDuration = app.getImageDuration() * app.getSelectedImages().size();
                // waits until the image frames have been written
                while (true) {
                    if (ImageCreatorService.isImageComplete)
                        break;
                }
        Log.e(TAG, "video create start");


                // video.txt is opened in append mode, so lines from earlier runs stay in it. Each
                // entry is written as one "file '<path>'" line.
                for (int i = 0; i < app.videoList.size(); i++) {

            String data = String.format("file '%s'", app.videoList.get(i));

            if (!PathHelper.workDir.exists())
                PathHelper.workDir.mkdirs();

            File outFile = new File(PathHelper.workDir, "video.txt");
            Log.e(TAG, "FFMPEG File append " + data);

            if (!outFile.exists()) {
                try {
                    outFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            BufferedWriter bufferedWriter = null;
            try {
                bufferedWriter = new BufferedWriter(new FileWriter(outFile, true));

                bufferedWriter.append(data);
                bufferedWriter.newLine();
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        File new_temp = new File(PathHelper.rootDir, "new_temp");
        if (!new_temp.exists()){
            new_temp.mkdirs();
            new_temp.mkdir();
        }

        String cache = app.getMusic().path;
        File cacheFile = new File(cache);


        // Subfolders are sorted with FileNameComparator and each one's frames with
        // FileNameOrderComparator. The frames are then moved into new_temp as img1.jpg, img2.jpg
        // and so on in that order, so the numbering follows the sorted order across all folders.
        File[] goCurrent = PathHelper.getDir( app.imageDirName.toString() ).listFiles();

        Arrays.sort(goCurrent, new FileNameComparator(this));
        int a1 = 1;
        for(File file : goCurrent) {

            File[] goChild = file.listFiles();
            Arrays.sort(goChild, new FileNameOrderComparator(this) );
            for(File image : goChild) {

                File newImage = new File(new_temp, "img"+a1+".jpg");
                image.renameTo(newImage);
                a1++;
            }
        }



        // The input frame rate is frames divided by total duration; for example, 200 frames over
        // 20 s gives "10". "##.##" keeps at most two decimals, so 7.333 gives "7.33", with a dot
        // whatever the device locale.
        float frameRate = (float) ((double) new_temp.listFiles().length / (app.getImageDuration() * app.getSelectedImages().size()));
        DecimalFormat df = new DecimalFormat("##.##", new DecimalFormatSymbols(Locale.US));
        String dx = df.format(frameRate);

        // "%d" is not filled in here; it is the numbered-input pattern passed to ffmpeg with "-i".
        File outputImage = new File(new_temp, "img%d.jpg");

        File video = new File(PathHelper.rootDir, ".lastvideos");
        if (!video.exists())
            video.mkdir();

        File output = new File(video, buildOutputName());

        outputPath = output.getAbsolutePath();

        System.gc();

        // Only "landscape", "Square" and "portrait" start an encode, matched without regard to
        // case. For any other value, no encode runs, but the scan broadcast and onVideoCreated
        // still follow.
        if(MyApplication.videoOrientation.equalsIgnoreCase("landscape")) {
            Log.e(TAG, "cmdCreateVideo2_last_landscape : " + dx + " ==> " + outputImage.getAbsolutePath() + "  ==> " + cacheFile.getAbsolutePath() + " ==> " + outputPath + " ==> "+ videoDuration);
            // Images come in at the computed frame rate and the music file is the second input.
            // The output is resampled to 20 fps, cut to videoDuration and scaled to 1280x720; the
            // two other branches differ only in scale.
            String[] cms = new String[]{"-framerate", dx, "-start_number", "0", "-i", outputImage.getAbsolutePath(), "-i",
                    cacheFile.getAbsolutePath(), "-vcodec", "mpeg4", "-q:v", "3", "-r", "20", "-t", "" + videoDuration, "-vf", "scale=1280x720",
                    "-c:v", "libx264", "-crf", "23", "-preset", "ultrafast", outputPath};
            runFfmpeg( cms, videoDuration, new_temp );
        } else if(MyApplication.videoOrientation.equalsIgnoreCase("Square")) {
            Log.e(TAG, "cmdCreateVideo2_last_Square : " + dx + " ==> " + outputImage.getAbsolutePath() + "  ==> " + cacheFile.getAbsolutePath() + " ==> " + outputPath + " ==> "+ videoDuration);
            String[] cms = new String[]{"-framerate", dx, "-start_number", "0", "-i", outputImage.getAbsolutePath(), "-i",
                    cacheFile.getAbsolutePath(), "-vcodec", "mpeg4", "-q:v", "3", "-r", "20", "-t", "" + videoDuration, "-vf", "scale=700x700",
                    "-c:v", "libx264", "-crf", "23", "-preset", "ultrafast", outputPath};
            runFfmpeg(cms, videoDuration, new_temp);
        } else if(MyApplication.videoOrientation.equalsIgnoreCase("portrait")) {
            Log.e(TAG, "cmdCreateVideo2_last : " + dx + " ==> " + outputImage.getAbsolutePath() + "  ==> " + cacheFile.getAbsolutePath() + " ==> " + outputPath + " ==> "+ videoDuration);
            String[] cms = new String[]{"-framerate", dx, "-start_number", "0", "-i", outputImage.getAbsolutePath(), "-i",
                    cacheFile.getAbsolutePath(), "-vcodec", "mpeg4", "-q:v", "3", "-r", "20", "-t", "" + videoDuration, "-vf", "scale=720x1280",
                    "-c:v", "libx264", "-crf", "23", "-preset", "ultrafast", outputPath};
            runFfmpeg( cms, videoDuration, new_temp );
        }


        try {
            Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outputPath)));
            sendBroadcast(broadcastIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        app.onVideoCreated();
    }

    /**
     * The name is "PicShow_" followed by the year, English short month, day, hours, minutes and
     * seconds joined by underscores, ending in ".mp4".
     */
    public final String buildOutputName() {
        return ("PicShow_" +
                new SimpleDateFormat("yyyy_MMM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date())) + ".mp4";
    }



    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Builds ffmpeg arguments that scale the watermark image to the video's size with scale2ref
     * and overlay it 1 px from the bottom-left corner. The watermark is hidden between
     * videoDuration and 210 s. The audio stream is copied unchanged and the video is re-encoded as
     * mpeg4 at quality 3.
     */
    public String[] buildWatermarkCommand(String videoIP, String watermarkIP, String output) {
        return new String[]{
                "-i",
                videoIP,
                "-filter_complex",
                "movie=" + watermarkIP + "[watermark];[watermark][0]scale2ref=iw:ih[wm][v];[wm]setsar=1[logo];[v][logo] overlay=1:main_h-overlay_h-1:enable=not(between'(t," + videoDuration +",210)') [out]",
                "-map",
                "[out]",
                "-map",
                "0:a",
                "-vcodec",
                "mpeg4",
                "-q:v",
                "3",
                "-acodec",
                "copy",
                output
        };
    }

}

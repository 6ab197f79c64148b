/*
 * RecyclerView adapter listing every MovieTheme value as a row with a thumbnail, a name and a
 * checkbox that marks the application's selected theme. Each bind attaches a
 * ThemeItemClickListener for that position, which switches themes through the shared application
 * object and the preview activity held here. runInBackground starts a thread that deletes a
 * theme's directory so the UI thread does not wait on file deletion.
 */
package app.sticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.MyApplication;

import app.theme.MovieTheme;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;

import picshow.moviemaker.photoslideshowmaker.R;

public class ThemeAdapter extends RecyclerView.Adapter {
    public PreviewActivity activity;
    public ArrayList<MovieTheme> themes;
    public LayoutInflater inflater;

    public ThemeAdapter(PreviewActivity previewActivity) {
        this.activity = previewActivity;
        // The enum values are copied into a list in declaration order, so row positions follow the
        // MovieTheme ordinals.
        this.themes = new ArrayList(Arrays.asList(MovieTheme.values()));
        this.inflater = LayoutInflater.from(previewActivity);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ThemeViewHolder(this.inflater.inflate(R.layout.movie_theme_items, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
        MovieTheme theme = this.themes.get(i);
        // Glide loads the thumbnail resource asynchronously, with its request tied to the
        // application object rather than the activity.
        Glide.with(this.application).load(theme.getThumbResId()).into(ThemeViewHolder.getThumbView(holder));
        ThemeViewHolder.getNameView(holder).setText(theme.themeName);
        // Identity comparison is enough because themes are enum constants, so exactly one row is
        // checked when the selected theme is set.
        holder.checkBox.setChecked(theme == this.application.selectedTheme);
        ThemeViewHolder.getClickableView(holder).setOnClickListener(new ThemeItemClickListener(this, i));
    }

    public final void runInBackground(String themeName) {
        new StringProcessThread(this, themeName).start();
    }

    /**
     * Instance field initializers run before the constructor body, so application is already set
     * when any row binds.
     */
    public MyApplication application = MyApplication.instance;

    public int getItemCount() {
        return this.themes.size();
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public View clickableView;
        public ImageView thumbView;
        public TextView nameView;

        public ThemeViewHolder(View view) {
            super(view);
            this.checkBox = (CheckBox) view.findViewById(R.id.cbSelect);
            this.thumbView = (ImageView) view.findViewById(R.id.ivThumb);
            this.nameView = (TextView) view.findViewById(R.id.tvThemeName);
            this.clickableView = view.findViewById(R.id.clickableView);
        }

        public static ImageView getThumbView(ThemeViewHolder holder) {
            return holder.thumbView;
        }

        public static TextView getNameView(ThemeViewHolder holder) {
            return holder.nameView;
        }

        public static View getClickableView(ThemeViewHolder holder) {
            return holder.clickableView;
        }
    }
}

/*
 * A text-styling screen where the user types into an EditText and picks its font, text color,
 * background color, opacity and shadow, then renders the styled text to a bitmap. onCreate loads
 * the color arrays from resources and the font list from assets, then wires each grid and the seek
 * bar to a listener that receives this activity. The five toolbar buttons go through onClick.
 * There, resetIconTints and showPanel keep exactly one icon highlighted and at most one of the
 * four option panels visible. On confirm, captureAndFinish draws the screenshot layout into the
 * static mhybridbitmap before returning RESULT_OK, so the caller reads the image from that field
 * rather than from the result intent.
 */
package com.ValvoTix.Activity;

import android.app.ProgressDialog;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.ValvoTix.MyApplication;

import app.ads.AdHelper;
import app.listener.FinishTextListener;
import app.listener.TextAlphaSeekListener;
import app.listener.TextBackgroundColorListener;
import app.listener.TextColorSelectListener;
import app.listener.TextFontSelectListener;
import app.listener.TextnewPermissionCallback;
import app.ui.adapter.ColorAdapter;
import app.ui.adapter.ColorGridAdapter;
import app.ui.adapter.FontAdapter;

import java.io.IOException;
import java.util.ArrayList;

import picshow.moviemaker.photoslideshowmaker.R;

public class TextnewActivity extends AppCompatActivity implements View.OnClickListener{

    public GridView bgGrid;
    public GridView colorGrid;
    public EditText edText;
    public EditText textInput;
    public LinearLayout fontPanel;
    public String[] fonts;
    public ImageView iv_bg;
    public ImageView iv_color;
    public ImageView iv_font;
    public ImageView iv_opacity;
    public LinearLayout llTextHide;
    public LinearLayout llTextHide2;
    public LinearLayout llTextHide3;
    public ArrayList<String> mAbsolutePathsTempPicture = new ArrayList();
    public GridView mGridFonts;
    public ProgressDialog mProgressDailog;
    public ImageView mShadow;
    public SeekBar mSeekbar;
    /**
     * Static so the captured image outlives this activity after finish(); it is overwritten on
     * every confirmed capture.
     */
    public static Bitmap mhybridbitmap;

    @Override
    public void onClick(View view) {
        // Any toolbar click first dismisses the soft keyboard so the panel that opens is not
        // covered by it.
        View focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
        switch (view.getId()) {
            case R.id.imgTextOk:

                // When nothing has focus, a new unattached View stands in so the hide call still
                // has a view to take a window token from.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                View view1 = this.getCurrentFocus();
                if (view1 == null) {
                    view1 = new View(this);
                }

                if (imm != null) {
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                // Empty input keeps the user on this screen with a toast, and nothing is captured.
                if (edText.length() == 0) {
                    Toast.makeText(this, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
                } else {
                    // If an interstitial is shown, the capture is left to the listener set on the
                    // shared ad manager, which receives this activity; otherwise the capture
                    // happens at once.
                    if (AdHelper.showInterstitial(this, true)) {
                        MyApplication.adManager.setAdListener(new TextnewPermissionCallback(this));
                    } else {
                        captureAndFinish();
                    }
                }
                return;
            case R.id.txtBg:
                // Each option button follows the same pattern: tint all five icons black, clear
                // the tint on the chosen icon to mark it, then show only its panel.
                resetIconTints();
                iv_bg.setColorFilter(ContextCompat.getColor(TextnewActivity.this, R.color.transparent));
                showPanel(llTextHide2);
                break;
            case R.id.txtColor:
                resetIconTints();
                iv_color.setColorFilter(ContextCompat.getColor(TextnewActivity.this, R.color.transparent));
                showPanel(llTextHide);
                break;
            case R.id.txtFont:
                resetIconTints();
                iv_font.setColorFilter(ContextCompat.getColor(TextnewActivity.this, R.color.transparent));
                showPanel(fontPanel);
                break;
            case R.id.txtOpacity:
                resetIconTints();
                iv_opacity.setColorFilter(ContextCompat.getColor(TextnewActivity.this, R.color.transparent));
                showPanel(llTextHide3);
                break;
            // Shadow opens no panel; it hides all four and flips mShadowEnabled. For example, the
            // first tap goes from false to true and applies radius 3, offset (-1, 1) in black; the
            // next tap sets radius 0, which removes the shadow.
            case R.id.txtShadow: {
                resetIconTints();
                mShadow.setColorFilter(ContextCompat.getColor(TextnewActivity.this, R.color.transparent));
                llTextHide.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);
                llTextHide2.setVisibility(View.GONE);
                llTextHide3.setVisibility(View.GONE);

                // toggles the text shadow on and off
                boolean shadow = !mShadowEnabled;
                if (shadow) {
                    edText.setShadowLayer(3, -1, 1, ContextCompat.getColor(TextnewActivity.this, R.color.black));
                } else {
                    edText.setShadowLayer(0, 0, 0, Color.WHITE);
                }
                mShadowEnabled = shadow;
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or they return null.
        setContentView(R.layout.activity_textnew);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new FinishTextListener(this));

        ((LinearLayout) findViewById(R.id.txtFont)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.txtColor)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.txtShadow)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.txtBg)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.txtOpacity)).setOnClickListener(this);
        ((CardView) findViewById(R.id.imgTextOk)).setOnClickListener(this);

        mProgressDailog = new ProgressDialog(this);
        mProgressDailog.setMessage("Please wait...");

        int i;
        // The colors are copied into a plain int array, and the TypedArray is recycled right after
        // because it is a pooled resource. getColor falls back to 0 for an entry that holds no
        // color.
        TypedArray rColors = getApplication().getResources().obtainTypedArray(R.array.textcolorarray);
        // The array is static and reassigned on every onCreate, so adapters and listeners that
        // read it see the latest load.
        textColors = new int[rColors.length()];
        for (i = 0; i < rColors.length(); i++) {
            textColors[i] = rColors.getColor(i, 0);
        }
        rColors.recycle();

        TypedArray TextBgColors = getApplication().getResources().obtainTypedArray(R.array.textcolorbgarray);
        textBgColors = new int[TextBgColors.length()];
        for (i = 0; i < TextBgColors.length(); i++) {
            textBgColors[i] = TextBgColors.getColor(i, 0);
        }
        TextBgColors.recycle();

        findViewByIdALL();



        // The starting progress is set before the listener is attached at the end of onCreate, so
        // this initial value does not reach TextAlphaSeekListener.
        this.mSeekbar.setProgress(255);
        try {
            // AssetManager.list returns bare names, so each gets the folder prefix to form a full
            // asset path; for example, "a.ttf" becomes "fonts/a.ttf". On IOException, the font
            // grid is left without an adapter.
            this.fonts = getAssets().list("fonts");
            if (this.fonts != null) {
                for (i = 0; i < this.fonts.length; i++) {
                    this.fonts[i] = "fonts/" + this.fonts[i];
                }
                this.mGridFonts.setAdapter(new FontAdapter(this.fonts, this));
                this.mGridFonts.setOnItemClickListener(new TextFontSelectListener(this));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (textColors != null) {
            this.colorGrid.setAdapter(new ColorAdapter(textColors, this));
            this.colorGrid.setOnItemClickListener(new TextColorSelectListener(this));
        }

        if (textBgColors != null) {
            this.bgGrid.setAdapter(new ColorGridAdapter(textBgColors, this));
            this.bgGrid.setOnItemClickListener(new TextBackgroundColorListener(this));
        }
        // The font panel is the default on open, matching the font icon that findViewByIdALL
        // already highlights.
        this.showPanel(this.fontPanel);
        this.mSeekbar.setOnSeekBarChangeListener(new TextAlphaSeekListener(this));
    }

    public ArrayList<String> mEditedPathsTempPicture = new ArrayList();

    /**
     * Binds every view field; textInput is the same EditText object as edText, not a second field.
     */
    private void findViewByIdALL() {
        this.screenshotLayout = ((LinearLayout) findViewById(R.id.ll_screenshort));
        this.mShadow = ((ImageView) findViewById(R.id.icShadow));
        this.iv_bg = ((ImageView) findViewById(R.id.iv_bg));
        this.iv_opacity = ((ImageView) findViewById(R.id.iv_opacity));
        this.iv_color = ((ImageView) findViewById(R.id.iv_color));
        this.iv_font = ((ImageView) findViewById(R.id.iv_font));
        // Starts with the font icon highlighted to match the panel shown at the end of onCreate.
        this.iv_font.setColorFilter(getResources().getColor(R.color.transparent));

        LinearLayout textoolbar = ((LinearLayout) findViewById(R.id.rlText));
        this.fontPanel = ((LinearLayout) findViewById(R.id.llFonts));
        this.llTextHide = ((LinearLayout) findViewById(R.id.llTextColor));
        this.llTextHide3 = ((LinearLayout) findViewById(R.id.llTextOpacity));
        this.llTextHide2 = ((LinearLayout) findViewById(R.id.llTextBg));
        this.mGridFonts = ((GridView) findViewById(R.id.gridFont));
        this.colorGrid = ((GridView) findViewById(R.id.gridTextColor));
        this.bgGrid = ((GridView) findViewById(R.id.gridTextBg));
        this.edText = ((EditText) findViewById(R.id.edText));
        this.textInput = this.edText;
        this.mSeekbar = ((SeekBar) findViewById(R.id.seekBarOpacity));
    }

    /**
     * The cursor is hidden and focus cleared before drawing, so neither appears in the captured
     * image.
     */
    public final void captureAndFinish() {
        edText.setCursorVisible(false);
        edText.clearFocus();
        mhybridbitmap = captureView(screenshotLayout);
        setResult(RESULT_OK);
        finish();
    }

    public static int[] textColors;

    /**
     * Returns all five toolbar icons to black; callers then clear the tint on the one they select.
     */
    public final void resetIconTints() {
        iv_opacity.setColorFilter(ContextCompat.getColor(TextnewActivity.this, R.color.black));
        mShadow.setColorFilter(ContextCompat.getColor(TextnewActivity.this, R.color.black));
        iv_bg.setColorFilter(ContextCompat.getColor(TextnewActivity.this, R.color.black));
        iv_color.setColorFilter(ContextCompat.getColor(TextnewActivity.this, R.color.black));
        iv_font.setColorFilter(ContextCompat.getColor(TextnewActivity.this, R.color.black));
    }

    /**
     * Tracks whether the shadow is on, because the toggle in onClick has no other way to know the
     * current state.
     */
    public boolean mShadowEnabled = false;

    public static int[] textBgColors;
    /**
     * Hides the keyboard, then draws the view into a new ARGB_8888 bitmap of its current size, at
     * 4 bytes per pixel; for example, 1080×600 uses 2,592,000 bytes. A view not yet laid out has
     * width or height 0, and Bitmap.createBitmap throws IllegalArgumentException for that.
     */
    public Bitmap captureView(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        View view1 = this.getCurrentFocus();
        if (view1 == null) {
            view1 = new View(this);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
        }
        Bitmap bitmaps = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmaps));

        return bitmaps;
    }

    /**
     * Hides all four option panels, then shows the given one, so at most one is visible after each
     * call.
     */
    public final void showPanel(LinearLayout view) {
        this.llTextHide.setVisibility(View.GONE);
        this.fontPanel.setVisibility(View.GONE);
        this.llTextHide2.setVisibility(View.GONE);
        this.llTextHide3.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Set in findViewByIdALL; it is the area that captureAndFinish renders into the bitmap.
     */
    public LinearLayout screenshotLayout;
    public TextnewActivity() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Displays a PDF in a PDFView, taking the document either from an in-app launch whose extras name
 * a file path or from an external ACTION_VIEW intent that carries a data uri. onCreate wires the
 * views and a single password dialog, then calls loadPDF, which sets mUri and hands it to one of
 * the two loadFile variants. Both variants open the uri fitted to width and, on a
 * PdfPasswordException, show the dialog, whose callback reloads the same mUri with the typed
 * password. Back, cancel and a missing uri all end in finishView, and onNewIntent reruns loadPDF
 * so one instance can switch documents.
 */
package com.torvirex.fileexplorer.ui.activities.view_media;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.base.FullAdListener;
import com.torvirex.fileexplorer.model.ItemViewInfo;
import com.torvirex.fileexplorer.ui.activities.superclasses.ThemedActivity;
import com.torvirex.fileexplorer.ui.conpoments.BottomSheetFragment;
import com.torvirex.fileexplorer.ui.dialogs.InputPasswordDialog;
import com.torvirex.fileexplorer.ui.theme.AppTheme;
import com.torvirex.fileexplorer.utils.UriUtils;
import com.torvirex.fileexplorer.utils.Utils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfPasswordException;

import java.io.File;

import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class ViewPdfActivity
        extends ThemedActivity
        implements OnCustomClickListener {

    private PDFView pdfView;
    private Uri mUri;
    private String title;
    /**
     * Random key from Utils.randomKey, kept for the activity's lifetime so that the banner set up
     * in onCreate is the same one destroyAds releases in onDestroy.
     */
    private String keyBanner = Utils.randomKey();
    private ImageView imgBack;
    private ImageView imgShare;
    private ImageView imgInfo;
    private TextView txtTitle;
    /**
     * Holds the URL_OPEN_IMG extra. It feeds the plain file uri and is the only path showInfo
     * reads.
     */
    private String path = "";
    private boolean isOpenImg = false;
    private boolean isOpenHome = false;
    /**
     * Holds the PATH_OPEN_IMG extra, which is used only to build the FileProvider uri.
     */
    private String pathOk = "";
    private LinearLayout lnAds;
    private RelativeLayout rlToolbar;
    private InputPasswordDialog inputPasswordDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pdf);
        pdfView = findViewById(R.id.pdfViewer);
        imgBack = findViewById(R.id.imgBack);
        imgShare = findViewById(R.id.imgShare);
        imgInfo = findViewById(R.id.imgInfo);
        txtTitle = findViewById(R.id.txtTitle);
        lnAds = findViewById(R.id.lnAds);
        rlToolbar = findViewById(R.id.rlToolbar);
        // Built once and shared by both loadFile variants, whose error listeners show it when the
        // password check fails.
        inputPasswordDialog = new InputPasswordDialog(this, new InputPasswordDialog.OnInputPassword() {
            @Override
            public void onInputPassword(String pass) {
                // Reopens the same mUri with the typed password. This callback dismisses the
                // dialog only in loadComplete, so a wrong password reports the error without
                // closing the dialog here.
                pdfView.fromUri(mUri)
                        .password(pass)
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                T.show(getString(R.string.txt_show_error));
                            }
                        })
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                inputPasswordDialog.dismiss();
                            }
                        })
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .load();

            }

            @Override
            public void onCancel() {
                // Without a password nothing can be displayed, so cancelling closes the viewer.
                finishView();
            }
        });

        // The orientation at creation decides the icon sizing and, in landscape, hides the
        // toolbar. Later rotations go through onConfigurationChanged, which only toggles the
        // toolbar.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            resizeView(false);
        } else {
            resizeView(true);
            hideViewWhenLandScape(true);
        }

        initEvent();

        // Loading comes after the dialog and the listeners exist, because the load's error
        // listener may show the dialog at once.
        loadPDF(getIntent());
        setupBannerAds(lnAds, keyBanner);
        checkTheme();
    }

    /**
     * Matches the password dialog background and the tint of the three toolbar icons to the
     * current light or dark theme.
     */
    private void checkTheme() {
        if (getAppTheme() == AppTheme.LIGHT) {
            inputPasswordDialog.setColorBackground(R.color.primary_white);
            imgBack.setColorFilter(Utils.getColor(ViewPdfActivity.this,
                    R.color.text_light));
            imgShare.setColorFilter(Utils.getColor(ViewPdfActivity.this,
                    R.color.text_light));
            imgInfo.setColorFilter(Utils.getColor(ViewPdfActivity.this,
                    R.color.text_light));
        } else {
            inputPasswordDialog.setColorBackground(R.color.primary_grey_900);
            imgBack.setColorFilter(Utils.getColor(ViewPdfActivity.this,
                    R.color.text_dark));
            imgShare.setColorFilter(Utils.getColor(ViewPdfActivity.this,
                    R.color.text_dark));
            imgInfo.setColorFilter(Utils.getColor(ViewPdfActivity.this,
                    R.color.text_dark));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyAds(keyBanner);
    }

    /**
     * Extras are read only when present; an intent without them is an external view.
     */
    private void loadPDF(Intent intent) {
        Bundle bd = intent.getExtras();
        // Reset on every call so that an onNewIntent without the flag is not handled in the
        // earlier intent's in-app mode.
        isOpenImg = false;
        if (bd != null) {
            path = bd.getString("URL_OPEN_IMG", "");
            pathOk = bd.getString("PATH_OPEN_IMG", "");
            isOpenImg = bd.getBoolean("IS_OPEN_IMG", false);
            isOpenHome = bd.getBoolean("IS_OPEN_HOME", false);
        }
        if (!isOpenImg) {
            final String action = intent.getAction();

            final String type = intent.getType();
            // External views hide share and info. A declared type must start with application/pdf,
            // while an intent with no type is loaded anyway.
            if (Intent.ACTION_VIEW.equals(action)) {
                imgShare.setVisibility(View.GONE);
                imgInfo.setVisibility(View.GONE);
                if (type != null) {
                    if (type.startsWith("application/pdf")) {
                        loadFile(intent);
                    }
                } else
                    loadFile(intent);
            }
        } else {
            // In-app launches from home use a plain file uri built from path. Other launches try a
            // FileProvider content uri for pathOk and fall back to a file uri from path if
            // getUriForFile throws, for example when the file lies outside the provider's
            // configured roots.
            if (isOpenHome) {
                mUri = Uri.fromFile(new File(path));
            } else {
                try {
                    mUri = FileProvider.getUriForFile(this, "com.torvirex.file.explorer.fileprovider", new File(pathOk));
                } catch (Exception e) {
                    mUri = Uri.fromFile(new File(path));
                    e.printStackTrace();
                }
            }

            loadFile();
        }

    }

    /**
     * Takes mUri from the intent's data. Unlike loadFile(), a missing uri or a blank uri path
     * shows a message before closing.
     */
    private void loadFile(Intent intent) {
        mUri = intent.getData();
        if (mUri == null || ExtraUtils.isBlank(mUri.getPath())) {
            T.show(R.string.toast_no_application);
            finishView();
        } else {
            // The toolbar title is the path that UriUtils.getFilePath derives from the uri.
            title = UriUtils.getFilePath(this, mUri);
            L.i(ViewPdfActivity.class.getSimpleName(), mUri.toString());
            txtTitle.setText(title);
            pdfView.fromUri(mUri)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            // A password-protected file opens the dialog, whose callback retries
                            // with the password. Any other failure only shows an error message.
                            if (t instanceof PdfPasswordException) {
                                inputPasswordDialog.show();
                            } else {
                                T.show(getString(R.string.txt_show_error));
                            }
                        }
                    })
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load();
        }
    }

    /**
     * Loads the mUri that loadPDF already built from the extras, and closes without a message when
     * it is null or its path is blank.
     */
    private void loadFile() {
        if (mUri == null || ExtraUtils.isBlank(mUri.getPath())) {
            finishView();

        } else {
            title = UriUtils.getFilePath(this, mUri);
            L.i(ViewPdfActivity.class.getSimpleName(), mUri.toString());
            txtTitle.setText(title);
            pdfView.fromUri(mUri)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            if (t instanceof PdfPasswordException) {
                                inputPasswordDialog.show();
                            } else {
                                T.show(getString(R.string.txt_show_error));
                            }
                        }
                    })
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it, then reloads from it.
        setIntent(intent);
        loadPDF(intent);
    }

    private void finishView() {
        // finish runs inside the ad callback, so the activity stays open until the ad step reports
        // it has closed. startCountingTimer is called first, and only when an ad was actually
        // shown.
        showFullAdRandom(2, new FullAdListener() {
            @Override
            public void onClose(boolean isAdShowed) {
                if (isAdShowed) {
                    startCountingTimer();
                }
                finish();
            }
        });
    }

    private void initEvent() {

        // Taps on each icon are delivered to OnCustomClick, which dispatches by view id.
        UtilLib.getInstance().setOnCustomTouchViewScale(imgBack, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(imgShare, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(imgInfo, this);
    }

    private void resizeView(boolean isLandScape) {

        Utils.resizeView(imgBack, 64, 64, isLandScape);
        Utils.resizeView(imgShare, 64, 64, isLandScape);
        Utils.resizeView(imgInfo, 64, 64, isLandScape);
    }

    private void sharePdf() {
        // Shares whatever mUri currently holds, file or content uri, as application/pdf.
        Utils.shareFileMore(this, mUri, "application/pdf");
    }

    /**
     * Closes the PDF view through {@link #finishView()}, which may show
     * an ad first.
     */
    @Override
    public void onBackPressed() {
        finishView();
    }

    @Override
    public void OnCustomClick(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.imgBack:
                finishView();
                break;
            case R.id.imgShare:
                sharePdf();
                break;
            case R.id.imgInfo:
                showInfo();
                break;
        }
    }

    /**
     * Shows details only when path names an existing regular file; a missing file or a directory
     * shows nothing. It never reads mUri, so only the URL_OPEN_IMG extra can supply the file.
     */
    private void showInfo() {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                return;
            }
            BottomSheetFragment bottomSheet =
                    BottomSheetFragment.newInstance(R.layout.layout_info, new ItemViewInfo(file.getName(), file.getAbsolutePath(),
                            file.getAbsolutePath(), file.lastModified(), "pdf", file.length()));
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = newConfig.orientation;
        // Only landscape and portrait toggle the toolbar; any other orientation value leaves it as
        // it was.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideViewWhenLandScape(true);
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            hideViewWhenLandScape(false);
        }
    }

    private void hideViewWhenLandScape(boolean isHideView) {
        rlToolbar.setVisibility(isHideView ? View.GONE : View.VISIBLE);
    }
}

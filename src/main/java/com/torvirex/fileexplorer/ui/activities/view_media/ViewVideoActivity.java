/*
 * Plays a video with ExoPlayer in a full-screen window, with toolbar actions to share, delete and
 * show file details. onCreate builds the player, then configUri picks mUri from the in-app extras
 * or from an external ACTION_VIEW intent, and requestPermission starts playback only once
 * WRITE_EXTERNAL_STORAGE is granted. A refusal leads to a deny dialog or to the app settings page.
 * isGotoSettingReturn and currentRequestCode carry that state so onResume can repeat the check
 * when the user returns. Playback pauses in onPause and finishView, resumes in onRestart, and the
 * player is released in onDestroy.
 */
package com.torvirex.fileexplorer.ui.activities.view_media;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.base.FullAdListener;
import com.torvirex.fileexplorer.model.ItemViewInfo;
import com.torvirex.fileexplorer.ui.activities.superclasses.ThemedActivity;
import com.torvirex.fileexplorer.ui.conpoments.BottomSheetFragment;
import com.torvirex.fileexplorer.utils.UriUtils;
import com.torvirex.fileexplorer.utils.Utils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;

import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.ShareAppUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class ViewVideoActivity extends ThemedActivity implements OnCustomClickListener {

    PlayerView playerView;
    SimpleExoPlayer simpleExoPlayer;
    ImageView btnFullVideo;
    ProgressBar progressBar;
    boolean isLandscape = false;
    private Uri mUri;
    private ImageView imgBack;
    private ImageView imgShare;
    private ImageView imgDelete;
    private ImageView imgInfo;
    private ImageView imgRw, imgFf, imgPlay, imgPause;
    private String path = "";
    private boolean isOpenImg = false;
    /**
     * Set only after the settings page was opened successfully; onResume consumes it once.
     */
    private boolean isGotoSettingReturn = false;
    /**
     * Last request code seen by onRequestPermissionsResult, and -1 until the first call. onResume
     * replays it, so the recheck acts only when it equals the 3333 code.
     */
    private int currentRequestCode = -1;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);
        imgBack = findViewById(R.id.imgBack);
        imgShare = findViewById(R.id.imgShareVideo);
        imgDelete = findViewById(R.id.imgDeleteVideo);
        imgInfo = findViewById(R.id.imgMoreInfo);

        playerView = findViewById(R.id.videoView);
        // These controls are looked up inside playerView because they live in the player's
        // controller layout, not in the activity layout.
        btnFullVideo = playerView.findViewById(R.id.btnFullScreen);
        imgPlay = playerView.findViewById(R.id.exo_play);
        imgPause = playerView.findViewById(R.id.exo_pause);
        imgFf = playerView.findViewById(R.id.exo_ffwd);
        imgRw = playerView.findViewById(R.id.exo_rew);
        progressBar = findViewById(R.id.progressBar);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        resizeViews();
        initEvents();
        // The player must exist before configUri and requestPermission run, since
        // requestPermission may call playVideo straight away.
        simpleExoPlayer = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(simpleExoPlayer);
        simpleExoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Shows the spinner while buffering and hides it when ready. Idle and ended states
                // leave it as it was.
                if (state == Player.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (state == Player.STATE_READY) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEvents(Player player, Player.Events events) {

            }
        });
        // configUri must run first so that mUri is set before requestPermission can start
        // playback.
        configUri(getIntent());
        requestPermission();
        // isLandscape records whether landscape is currently forced. Each tap locks the
        // orientation to portrait or landscape; it never goes back to following the sensor.
        btnFullVideo.setOnClickListener(view -> {
            if (isLandscape) {
                btnFullVideo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_fullscreen, null));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isLandscape = false;
            } else {
                btnFullVideo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_fullscreen_exit, null));
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isLandscape = true;
            }
        });
    }

    private void playVideo() {
        Log.i("ViewVideoActivity", "playVideo: ");
        // Without a uri there is nothing to play; configUri has already closed the screen.
        if (mUri == null) {
            return;
        }
        MediaItem mediaItem = MediaItem.fromUri(mUri);

        // setMediaItem replaces any earlier item, which lets onNewIntent reuse the same player for
        // a new uri.
        simpleExoPlayer.setMediaItem(mediaItem);

        simpleExoPlayer.prepare();
        simpleExoPlayer.play();
    }

    @Override
    protected void onPause() {
        // Playback stops whenever the screen leaves the foreground, and onRestart turns it back
        // on.
        stopVideo();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (simpleExoPlayer != null) {
            // With the item and position kept by stopVideo, playback continues where it was
            // paused.
            simpleExoPlayer.setPlayWhenReady(true);
            simpleExoPlayer.getPlaybackState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isGotoSettingReturn) {
            // Re-check the permission once after coming back from the app settings
            isGotoSettingReturn = false;
            // The handler reads the live permission state instead of the arrays, so empty arrays
            // are enough for this replay.
            onRequestPermissionsResult(currentRequestCode, new String[]{}, new int[]{});
        }
    }

    private void requestPermission() {
        // Must equal the code checked in onRequestPermissionsResult, or the result is ignored.
        int PERM_REQUEST_CODE = 3333;
        if (ExtraUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            playVideo();
        } else {
            ExtraUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, PERM_REQUEST_CODE);
        }
    }

    private void resizeViews() {
        Utils.resizeView(imgBack, 64);
        Utils.resizeView(imgShare, 64);
        Utils.resizeView(imgDelete, 64);
        Utils.resizeView(imgInfo, 64);
        Utils.resizeView(btnFullVideo, 64);
        Utils.resizeView(imgPause, 132);
        Utils.resizeView(imgPlay, 132);
        Utils.resizeView(imgFf, 64);
        Utils.resizeView(imgRw, 64);
    }

    /**
     * Routes the four toolbar icons to OnCustomClick. The full-screen button has its own listener
     * in onCreate.
     */
    private void initEvents() {
        UtilLib.getInstance().setOnCustomTouchViewScale(imgBack, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(imgShare, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(imgDelete, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(imgInfo, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Pauses the current video before configUri swaps mUri and requestPermission starts the
        // new one.
        stopVideo();
        configUri(intent);
        requestPermission();
    }

    /**
     * Extras are read only when present; an intent without them is an external view. An external
     * view hides share, info, delete and full-screen. Any other action without IS_OPEN_IMG shows
     * a message and closes.
     */
    private void configUri(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        Bundle bd = intent.getExtras();
        // Reset on each call so that a new intent without the flag is not handled in the earlier
        // intent's in-app mode.
        isOpenImg = false;
        if (bd != null) {
            path = bd.getString("URL_OPEN_IMG", "");
            isOpenImg = bd.getBoolean("IS_OPEN_IMG", false);
        }
        if (!isOpenImg) {
            if (Intent.ACTION_VIEW.equals(action)) {
                imgShare.setVisibility(View.GONE);
                imgInfo.setVisibility(View.GONE);
                imgDelete.setVisibility(View.GONE);
                btnFullVideo.setVisibility(View.GONE);
                // mUri is null when the intent carries no data, and playVideo then returns without
                // playing.
                mUri = intent.getData();
            } else {
                T.show(R.string.message_no_video);
                finishView();
            }
        } else {
            // In-app launches build a plain file uri from the URL_OPEN_IMG path.
            mUri = Uri.fromFile(new File(path));
        }
    }

    @Override
    public void OnCustomClick(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                break;

            case R.id.imgShareVideo:
                // The real path is resolved from mUri at tap time and handed to the share helper.
                shareVideo(UriUtils.getRealPath(this, mUri));
                break;

            case R.id.imgDeleteVideo:
                deleteVideo();
                break;

            case R.id.imgMoreInfo:
                showInfo();
                break;
        }
    }

    private void showInfo() {
        // External views resolve the path from the uri on each tap, while in-app launches keep the
        // extra's path. A null path, a missing file or a directory shows nothing.
        if (!isOpenImg) {
            path = UriUtils.getRealPath(this, mUri);
        }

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
                            file.getAbsolutePath(), file.lastModified(), "Video", file.length()));
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
        }
    }

    private void deleteVideo() {
        // This local path shadows the field and is always resolved from mUri. A uri that cannot be
        // resolved reports an error, and a file that no longer exists returns without a message.
        String path = UriUtils.getRealPath(this, mUri);
        if (path == null) {
            T.show(R.string.message_video_deleted_error);
            return;
        }
        final File fileToDelete = new File(path);
        if (!fileToDelete.exists()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewVideoActivity.this);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(R.string.message_confirm_delete_video);

        alertDialogBuilder.setPositiveButton(R.string.text_button_yes,
                (dialog, id) -> {
                    // On success the file is rescanned, result 169 is set for the caller and the
                    // screen closes. A failed delete only dismisses the dialog.
                    boolean deleted = fileToDelete.delete();
                    if (deleted) {
                        ExtraUtils.scanFile(this, fileToDelete.getAbsolutePath());
                        T.show(R.string.message_video_deleted);
                        setResult(169);
                        finishView();
                    }
                    dialog.dismiss();
                });
        alertDialogBuilder.setNegativeButton(R.string.text_button_no, null);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void shareVideo(String path) {
        ShareAppUtils.getInstance().shareVideoMore(this, path);
    }


    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Stored so that onResume can replay this call after the user returns from settings.
        currentRequestCode = requestCode;
        final int PERM_REQUEST_CODE = 3333;
        if (requestCode == PERM_REQUEST_CODE) {
            // Granted plays the video. Otherwise shouldShowRequestPermissionRationale, which is
            // false once the user has chosen not to be asked again, decides between the settings
            // path and a deny dialog that can request the permission again.
            if (ExtraUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                playVideo();
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openAppSetting(this);
                } else {
                    ExtraUtils.showDenyDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, PERM_REQUEST_CODE, true);
                }
            }
        }
    }

    private void openAppSetting(Context context) {
        // The positive action opens app settings and marks the return for onResume; if no settings
        // screen can be started, the viewer closes. The negative action also closes it.
        ExtraUtils.showRememberDialog(this, (dialog, which) -> {
            try {
                ExtraUtils.openAppSettings(context, context.getPackageName());
                isGotoSettingReturn = true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                finishView();
            }
        }, (dialog, which) -> {
            finishView();
        }, false);
    }

    private void finishView() {
        // finish waits for the ad step's callback. The video is paused just before finish, and
        // startCountingTimer runs only when an ad was shown.
        showFullAdRandom(2, new FullAdListener() {
            @Override
            public void onClose(boolean isAdShowed) {
                if (isAdShowed) {
                    startCountingTimer();
                }
                stopVideo();
                finish();
            }
        });
    }

    private void stopVideo() {
        if (simpleExoPlayer != null) {
            // setPlayWhenReady(false) pauses without dropping the media item or the position,
            // which lets onRestart resume.
            simpleExoPlayer.setPlayWhenReady(false);
            simpleExoPlayer.getPlaybackState();
        }
    }

    /**
     * Pauses, clears any items and then releases the player. It runs only from onDestroy, and the
     * player cannot be reused after release.
     */
    private void clearVideo() {
        stopVideo();
        if (simpleExoPlayer != null) {
            if (simpleExoPlayer.getMediaItemCount() > 0) {
                simpleExoPlayer.clearMediaItems();
            }
            simpleExoPlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        finishView();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down.
        clearVideo();
        super.onDestroy();
        Log.i("ViewVideoActivity", "onDestroy: ");
    }
}

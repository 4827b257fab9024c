/*
 * Shows an image opened from another app or from inside this app, then loads every image in that
 * image's folder into a swipeable pager with a thumbnail strip below it. configUri reads the
 * intent (an "IS_OPEN_IMG" path extra or ACTION_VIEW data), and requestPermission gates on
 * write-storage permission before configData resolves a file path and starts GetPhotoInAlbum.
 * GetPhotoInAlbum scans the parent folder through UtilLib.doBackGround and then builds the pager.
 * listData and mInitialPosition are shared by the pager, the thumbnail adapter, the toolbar
 * buttons and the delete flow. Every exit goes through finishViewImage, which may show a
 * full-screen ad before finishing.
 */
package com.torvirex.fileexplorer.ui.activities.view_media;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.adapters.ViewImageAdapter;
import com.torvirex.fileexplorer.application.AppConstant;
import com.torvirex.fileexplorer.base.FullAdListener;
import com.torvirex.fileexplorer.model.ItemViewInfo;
import com.torvirex.fileexplorer.ui.activities.superclasses.ThemedActivity;
import com.torvirex.fileexplorer.ui.conpoments.BottomSheetFragment;
import com.torvirex.fileexplorer.ui.theme.AppTheme;
import com.torvirex.fileexplorer.utils.UriUtils;
import com.torvirex.fileexplorer.utils.Utils;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.ShareAppUtils;
import mylibsutil.util.T;
import mylibsutil.util.UtilLib;

public class ViewImageActivity extends ThemedActivity implements OnCustomClickListener {
    /**
     * Set only for ACTION_VIEW intents; configData takes the path from it, and showListPhoto shows
     * it in imgViewImage when the folder yields no images.
     */
    private Uri mUri;
    private ViewPager viewPager;
    /**
     * Single-image view, used only when the album list is empty and mUri is set.
     */
    private SubsamplingScaleImageView imgViewImage;
    private ImageView imgBack;
    private ImageView imgDelete;
    private ImageView imgInfo;
    private ImageView imgShare;
    private ArrayList<ItemViewInfo> listData;
    private RecyclerView rcvItemView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Index into listData of the image on screen; written by thumbnail clicks, page swipes and the
     * album scan, and read by delete, share and info.
     */
    private int mInitialPosition = 0;
    private ViewImageAdapter viewImageAdapter;
    /**
     * Null until the first non-empty album is shown; a new adapter is made for each album load.
     */
    private ListImageAdapter mAdapter;
    private LinearLayout lnAds;
    /**
     * Comes from the "URL_OPEN_IMG" extra and is used only when isOpenImg is true.
     */
    private String path = "";
    private boolean isOpenImg = false;
    /**
     * File name used to find the opened image's index in the scanned folder.
     */
    private String currentName;
    /**
     * Identifies this screen's banner for both setupBannerAds and destroyAds.
     */
    private String keyBanner = Utils.randomKey();
    private boolean isGotoSettingReturn = false;
    /**
     * Last permission request code, replayed by onResume after a trip to the app settings.
     */
    private int currentRequestCode = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_image);
        viewPager = findViewById(R.id.viewPager);
        rcvItemView = findViewById(R.id.rcvItemView);
        imgBack = findViewById(R.id.imgBack);
        imgShare = findViewById(R.id.imgShare);
        imgDelete = findViewById(R.id.imgDelete);
        imgInfo = findViewById(R.id.imgMoreInfo);
        imgViewImage = findViewById(R.id.imgViewImage);
        lnAds = findViewById(R.id.lnAds);
        imgViewImage.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Each thumbnail is one fifth of the screen width, e.g. 1080 px gives 216 px, so about
        // five fit across the strip.
        float width = ExtraUtils.getDisplayInfo().widthPixels/5f;
        // A thumbnail tap stores the index, redraws the strip so the highlight moves, and turns
        // the pager to that page.
        viewImageAdapter = new ViewImageAdapter(width, position -> {
            mInitialPosition = position;
            viewImageAdapter.notifyDataSetChanged();
            showListPhoto(position);
        });

        rcvItemView.setLayoutManager(linearLayoutManager);
        rcvItemView.setAdapter(viewImageAdapter);
        resizeViews();
        initEvents();

        // Must run before requestPermission, because configData reads the mUri, path and isOpenImg
        // values that configUri sets.
        configUri(getIntent());

        // When permission is already granted, the folder scan starts right away.
        requestPermission();
        checkTheme();

        setupBannerAds(lnAds, keyBanner);
    }

    /**
     * Tints the four toolbar icons with the light or dark text color to match the theme.
     */
    private void checkTheme() {
        if (getAppTheme() == AppTheme.LIGHT) {
            imgBack.setColorFilter(Utils.getColor(this, R.color.text_light));
            imgDelete.setColorFilter(Utils.getColor(this, R.color.text_light));
            imgInfo.setColorFilter(Utils.getColor(this, R.color.text_light));
            imgShare.setColorFilter(Utils.getColor(this, R.color.text_light));
        } else {
            imgBack.setColorFilter(Utils.getColor(this, R.color.text_dark));
            imgDelete.setColorFilter(Utils.getColor(this, R.color.text_dark));
            imgInfo.setColorFilter(Utils.getColor(this, R.color.text_dark));
            imgShare.setColorFilter(Utils.getColor(this, R.color.text_dark));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyAds(keyBanner);
    }

    private void requestPermission() {
        // Request code 2222 is the one onRequestPermissionsResult acts on; other codes are ignored
        // there.
        if (ExtraUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            configData();
        } else {
            ExtraUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 2222);
        }
    }

    private void resizeViews() {
        Utils.resizeView(imgBack, 64);
        Utils.resizeView(imgShare, 64);
        Utils.resizeView(imgDelete, 64);
        Utils.resizeView(imgInfo, 64);
    }

    private void initEvents() {
        // Sends touches on the four icons to OnCustomClick.
        UtilLib.getInstance().setOnCustomTouchViewScale(imgBack, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(imgShare, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(imgDelete, this);
        UtilLib.getInstance().setOnCustomTouchViewScale(imgInfo, this);
    }

    private void configData() {
        if (!isOpenImg) {
            if (mUri != null) {
                // If the URI cannot be resolved to a real path, the raw URI path is used with
                // "/storage_root" removed, e.g. "/storage_root/DCIM/a.jpg" becomes "/DCIM/a.jpg".
                String currentPath = UriUtils.getRealPath(this, mUri);
                if (currentPath == null) {
                    if (mUri.getPath() != null) {
                        currentPath = mUri.getPath().replace("/storage_root", "").trim();
                    } else {
                        finishViewImage();
                        return;
                    }
                }

                File currentFile = new File(currentPath);
                currentName = currentFile.getName();
                // The scan covers the opened file's folder, and currentName later picks the
                // starting page in it.
                GetPhotoInAlbum getPhotoInAlbum = new GetPhotoInAlbum(currentFile.getParentFile().getPath());
                getPhotoInAlbum.execute();
            }
        } else {
            // In-app opens skip URI resolution and use the extra's path directly.
            File currentFile = new File(path);
            currentName = currentFile.getName();
            GetPhotoInAlbum getPhotoInAlbum = new GetPhotoInAlbum(currentFile.getParentFile().getPath());
            getPhotoInAlbum.execute();
        }
    }

    private void configUri(Intent intent) {
        String action = intent.getAction();
        intent.getType();
        Bundle bundle = intent.getExtras();
        // Reset on every call so a new intent without the extra falls back to ACTION_VIEW
        // handling.
        isOpenImg = false;
        if (bundle != null) {
            path = bundle.getString("URL_OPEN_IMG", "");
            isOpenImg = bundle.getBoolean("IS_OPEN_IMG", false);
        }

        if (!isOpenImg) {
            if (Intent.ACTION_VIEW.equals(action)) {
                // Images viewed from another app get no share, info or delete buttons.
                imgShare.setVisibility(View.INVISIBLE);
                imgInfo.setVisibility(View.INVISIBLE);
                imgDelete.setVisibility(View.INVISIBLE);
                mUri = intent.getData();
            } else {
                // Any other action without the in-app extra has nothing to show, so the screen
                // exits.
                T.show(R.string.message_no_image);
                finishViewImage();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set only after the app settings screen was opened, so returning from it re-runs the
        // permission check once.
        if (isGotoSettingReturn) {
            isGotoSettingReturn = false;
            onRequestPermissionsResult(currentRequestCode, new String[]{}, new int[]{});
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent, and the album is then
        // parsed and scanned again.
        super.onNewIntent(intent);
        setIntent(intent);
        configUri(intent);
        requestPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Saved so onResume can replay this code after the user comes back from the settings.
        currentRequestCode = requestCode;
        if (requestCode == 2222) {
            if (ExtraUtils.isPermissionAllow(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                configData();
            } else {
                String per = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                // When the system will not show a rationale, the user is offered the settings
                // route; otherwise a deny dialog is shown with the same request code.
                if (!shouldShowRequestPermissionRationale(per)) {
                    openAppSetting(this);
                } else {
                    ExtraUtils.showDenyDialog(this, per, requestCode, true);
                }
            }
        }
    }

    private void openAppSetting(Context context) {
        // Positive button opens this app's settings and sets the flag that onResume checks; a
        // missing settings screen or the negative button closes the viewer.
        ExtraUtils.showRememberDialog(this, (dialogInterface, i) -> {
            try {
                UtilLib.openAppSettings(context, context.getPackageName());
                isGotoSettingReturn = true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                finishViewImage();
            }
        }, (dialogInterface, i) -> finishViewImage(), false);
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        // Delete and share act on listData at mInitialPosition and do nothing while the list is
        // empty, such as during a scan.
        switch (v.getId()) {
            case R.id.imgBack:
                finishViewImage();
                break;
            case R.id.imgDelete:
                if (listData != null && listData.size() > 0) {
                    deletePhoto(new File(listData.get(mInitialPosition).getPathFile()));
                }

                break;
            case R.id.imgMoreInfo:
                showInfo();
                break;
            case R.id.imgShare:
                if (listData != null && listData.size() > 0) {
                    shareImage(listData.get(mInitialPosition).getPathFile());
                }
                break;
        }
    }

    private void showInfo() {
        if (listData != null && listData.size() > 0) {
            // Bottom sheet built from layout_info for the current item.
            BottomSheetFragment bottomSheetFragment = BottomSheetFragment.newInstance(R.layout.layout_info, listData.get(mInitialPosition));
            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        }
    }

    /**
     * Scrolls the strip smoothly so the selected thumbnail is not left at an edge. With 10 items,
     * position 5 and last visible 6, 6 <= 7 so it scrolls to 7 and shows two thumbnails past it.
     * If the last visible index is above 7, it scrolls to 3 instead. Positions 0 and 1, the last
     * index, and any position in a list of 5 or fewer scroll straight to the position.
     */
    private void autoScrollView() {
        if (mInitialPosition >= 2 && mInitialPosition <= listData.size()-2) {
            if (listData.size() <= 5) {
                rcvItemView.smoothScrollToPosition(mInitialPosition);
            } else {
                if (linearLayoutManager.findLastVisibleItemPosition() <= mInitialPosition + 2) {
                    rcvItemView.smoothScrollToPosition(mInitialPosition+2);
                } else {
                    rcvItemView.smoothScrollToPosition(mInitialPosition - 2);
                }
            }
        } else {
            rcvItemView.smoothScrollToPosition(mInitialPosition);
        }
    }

    /**
     * Same placement as autoScrollView but instant, then makes the strip visible.
     */
    private void setCurrentImage() {
        if (mInitialPosition >= 2 && mInitialPosition <= listData.size() - 2) {
            if (listData.size() <= 5) {
                rcvItemView.scrollToPosition(mInitialPosition);
            } else {
                if (linearLayoutManager.findLastVisibleItemPosition() <= mInitialPosition + 2) {

                    // At size - 2, adding 2 would equal size and point past the last index, so it
                    // adds 1; with 10 items, position 8 scrolls to 9.
                    if (mInitialPosition == listData.size() - 2) {
                        rcvItemView.scrollToPosition(mInitialPosition + 1);
                    } else {
                        rcvItemView.scrollToPosition(mInitialPosition + 2);
                    }
                } else {
                    rcvItemView.scrollToPosition(mInitialPosition - 2);
                }
            }
        } else {
            rcvItemView.scrollToPosition(mInitialPosition);
        }
        rcvItemView.setVisibility(View.VISIBLE);
    }

    /**
     * One pager page showing a single image file with EXIF orientation applied.
     */
    public static class ImageFragment extends Fragment {
        private SubsamplingScaleImageView mImage;
        /**
         * The file is also kept in the fragment arguments, so a fragment restored by the system
         * takes it from there.
         */
        private File mImageFile;

        public static ImageFragment newInstance(File im) {
            ImageFragment f = new ImageFragment();
            Bundle args = new Bundle();
            args.putSerializable("IMAGE_FILE", im);
            f.setArguments(args);
            // The file goes into both the arguments and the field; only the arguments survive when
            // the system recreates the fragment.
            f.init(im);
            return f;
        }

        public void init(File imageFile) {
            mImageFile = imageFile;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
            return inflater.inflate(R.layout.view_image_fragment, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            mImage = view.findViewById(R.id.imgViewImage);
            mImage.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            // A restored fragment has no field value yet, so the file is read back from the
            // arguments.
            if (mImageFile == null && getArguments() != null) {
                init((File) getArguments().getSerializable("IMAGE_FILE"));
            }
            if (mImageFile != null) {
                mImage.setImage(ImageSource.uri(mImageFile.getAbsolutePath()));
            }
        }
    }

    /**
     * Makes a new ImageFragment for each position from the shared listData.
     */
    private class ListImageAdapter extends FragmentStatePagerAdapter {
        ListImageAdapter(FragmentManager fm) {
            super(fm);
        }

        void removePosition(int position) {
            if (listData != null) {
                // Removes from the same list the thumbnail adapter is given, so both views show
                // the removal after their notify calls.
                listData.remove(position);
            }
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(new File(listData.get(position).getPathFile()));
        }

        @Override
        public int getCount() {
            return listData != null ? listData.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild its pages on every notifyDataSetChanged, so
            // after a removal each page shows the file now at its index.
            return POSITION_NONE;
        }
    }

    private class GetPhotoInAlbum {
        private String pathAlbum;
        GetPhotoInAlbum(String pathAlbum) {
            this.pathAlbum = pathAlbum;
        }

        void execute() {
            // listData is an empty list until the scan completes and replaces it on the main
            // thread, so the click handlers and a pager that already shows an album see size 0
            // meanwhile.
            listData = new ArrayList<>();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // Filled only by the worker and handed to listData in onCompleted.
            ArrayList<ItemViewInfo> listPhoto = new ArrayList<>();
            UtilLib.getInstance().doBackGround(new IDoBackGround() {
                @Override
                public void onDoBackGround(boolean isCancelled) {
                    File file = new File(pathAlbum);
                    // A missing folder, a non-folder, or a null listFiles result leaves the list
                    // empty, and showListPhoto then falls back to mUri or exits.
                    if (file.exists() && file.isDirectory()) {
                        File[] list = file.listFiles();
                        if (list != null) {
                            if (list.length > 0) {
                                // Pages follow the order listFiles returns, since nothing sorts
                                // the list.
                                for (File f : list) {
                                    if (f != null && f.exists() && !f.isDirectory()) {
                                        if (checkFile(f)) {
                                            // Name, then the absolute path twice, last-modified
                                            // time, the type label "Image" and the size in bytes.
                                            listPhoto.add(new ItemViewInfo(f.getName(), f.getAbsolutePath(), f.getAbsolutePath(), f.lastModified(), "Image", f.length()));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (listPhoto.size() > 0) {
                        // Matches the file name exactly. If nothing matches, mInitialPosition
                        // keeps its previous value.
                        for (int i=0; i<listPhoto.size(); i++) {
                            if (listPhoto.get(i).getName().equals(currentName)) {
                                mInitialPosition = i;
                            }
                        }
                    }
                }

                @Override
                public void onCompleted() {
                    listData = listPhoto;
                    showListPhoto();
                    viewImageAdapter.notify(listData, mInitialPosition);
                    UtilLib.getInstance().runOnUiMessageDelay(new IHandler() {
                        @Override
                        public void doWork() {
                            setCurrentImage();
                        }
                    }, 500L);
                }
            });
        }
    }

    /**
     * Keeps files that are not hidden, not empty and end with an extension from FORMAT_IMG,
     * whatever its case. Non-files return true, though the caller already skips directories.
     */
    private boolean checkFile(File file) {
        if (file == null) return false;
        if (file.isFile()) {
            String name = file.getName();
            // Hidden names starting with a dot and zero-byte files are rejected.
            if (name.startsWith(".") || file.length() == 0) return false;
            for (String format : AppConstant.Companion.getFORMAT_IMG()) {
                // Locale.ROOT keeps lowercasing free of locale rules such as Turkish dotless i, so
                // extension matching is the same on every device.
                if (name.toLowerCase(Locale.ROOT).endsWith(format)) return true;
            }
        } else return true;
        return false;
    }

    private void showListPhoto() {
        if (listData != null && listData.size() > 0) {
            // A new adapter per album replaces any pages from an earlier load.
            mAdapter = new ListImageAdapter(getSupportFragmentManager());
            viewPager.setAdapter(mAdapter);
            // The start page is set before the listener is added, so it does not fire
            // onPageSelected; onCompleted updates the thumbnails itself.
            viewPager.setCurrentItem(mInitialPosition);
            // The listener of an earlier album load is replaced, not added to.
            viewPager.clearOnPageChangeListeners();
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A swipe moves the shared index, the thumbnail highlight and the strip scroll
                    // together.
                    mInitialPosition = position;
                    viewImageAdapter.setCurrentPosition(position);
                    autoScrollView();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // With no images found, an external URI is still shown in the single-image view; an
            // in-app open with no images shows a message and exits.
            if (mUri != null) {
                imgViewImage.setImage(ImageSource.uri(mUri));
            } else {
                T.show(R.string.message_no_image);
                finishViewImage();
            }
        }
    }

    /**
     * Used by thumbnail taps; an empty list closes the viewer.
     */
    private void showListPhoto(int position) {
        if (listData != null && listData.size() > 0) {
            viewPager.setCurrentItem(position);
        } else {
            finishViewImage();
        }
    }

    private void shareImage(String pathImage) {
        ShareAppUtils shareAppUtils = new ShareAppUtils();
        shareAppUtils.shareImageMore(this, pathImage);
    }

    private void deletePhoto(final File file) {
        if (file != null && file.exists()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setMessage(R.string.message_confirm_delete_photo);
            builder.setPositiveButton(R.string.text_button_yes, (dialogInterface, i) -> {
                // On success, the media scan updates the system index, the current page is
                // removed, and result code 169 is set for the caller even if the screen stays
                // open. A failed delete only dismisses the dialog.
                boolean success = file.delete();
                if (success) {
                    ExtraUtils.scanFile(ViewImageActivity.this, file.getAbsolutePath());
                    T.show(R.string.message_photo_deleted);
                    mAdapter.removePosition(viewPager.getCurrentItem());
                    setResult(169);
                    // Deleting the last image in the folder leaves nothing to show, so the viewer
                    // closes.
                    if (listData.size() == 0) {
                        mInitialPosition = 0;
                        finishViewImage();
                    }
                    viewImageAdapter.notify(listData, mInitialPosition);
                    setCurrentImage();
                }
                dialogInterface.dismiss();
            });
            builder.setNegativeButton(R.string.text_button_no, null);
            builder.create().show();
        }
    }

    private void finishViewImage() {
        // finish always runs in the ad callback; the timer starts only when an ad was actually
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

    @Override
    public void onBackPressed() {
        // The back key uses the same ad-then-finish path as the back icon.
        finishViewImage();
    }
}

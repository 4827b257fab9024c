/*
 * Shows how the primary storage is used, and how much of an SD card is used if one is present.
 * onCreate reads the used and total space for the primary storage and fills the circle. It then
 * starts four MediaSizeTask instances, one for each EnumMedia value, and each one counts its files
 * and bytes through MediaStore. As each task finishes, it fills its own row and adds its totals to
 * the shared sizeMedia and countMedia fields. The Other row is then computed again from those
 * running sums and from storageUsed, so storageUsed must be set before loadData starts the tasks.
 */
package com.torvirex.fileexplorer.ui.activities.analyst;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.adapters.data.StorageDirectoryParcelable;
import com.torvirex.fileexplorer.base.FullAdListener;
import com.torvirex.fileexplorer.filesystem.HybridFile;
import com.torvirex.fileexplorer.filesystem.HybridFileParcelable;
import com.torvirex.fileexplorer.ui.activities.superclasses.ThemedActivity;
import com.torvirex.fileexplorer.ui.theme.AppTheme;
import com.torvirex.fileexplorer.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mylibsutil.util.UtilLib;

public class AnalyticsActivity extends ThemedActivity {
    /**
     * Picks the query that a MediaSizeTask runs and the row it fills. DOCUMENT has no check of its
     * own and is handled by the final else branch.
     */
    public enum EnumMedia {
        IMAGE,
        VIDEO,
        AUDIO,
        DOCUMENT
    }

    private TextView txtAudio, txtImage, txtVideo, txtDocument, txtOther, txtAvailable;
    private TextView txtDescribeSd;
    private LinearLayout btnViewStorage;
    private ImageView imgBack, imgImage, imgDocument, imgVideo, imgAudio, imgOther, imgAvailable;
    /**
     * Byte counts for the primary storage, set once in onCreate and read by every task when it
     * completes.
     */
    private long totalDisk = 0;
    private long storageUsed = 0;
    private long storageAvailable = 0;
    /**
     * Running sums over the tasks finished so far. They are only changed in onPostExecute, which
     * AsyncTask runs on the main thread, so no two updates overlap.
     */
    private long sizeMedia = 0;
    private long countMedia = 0;
    private CircleProgress circleProgress;
    private ProgressBar progressSdCard;
    private Group groupSDCard;

    public AnalyticsActivity() {
        Utils.randomKey();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics);
        imgBack = findViewById(R.id.imgBack);
        txtAudio = findViewById(R.id.txtSizeAudio);
        txtImage = findViewById(R.id.txtSizeImage);
        txtVideo = findViewById(R.id.txtSizeVideo);
        txtDocument = findViewById(R.id.txtSizeDocument);
        txtOther = findViewById(R.id.txtSizeOther);
        txtAvailable = findViewById(R.id.txtSizeAvailable);
        btnViewStorage = findViewById(R.id.btnViewStorage);
        circleProgress = findViewById(R.id.circleProgress);
        progressSdCard = findViewById(R.id.progressSdCard);
        txtDescribeSd = findViewById(R.id.txtDescribeSdCard);
        groupSDCard = findViewById(R.id.groupSDCard);

        imgImage = findViewById(R.id.imgImage);
        imgDocument = findViewById(R.id.imgDocument);
        imgVideo = findViewById(R.id.imgVideo);
        imgAudio = findViewById(R.id.imgAudio);
        imgOther = findViewById(R.id.imgOther);
        imgAvailable = findViewById(R.id.imgAvailable);

        LinearLayout linearLayout = findViewById(R.id.lnAds);

        initEvent();

        // Used space is total minus usable space. For example, a 64 GB volume with 16 GB usable
        // gives 48 GB used and 75 percent. The float percent is cut to a whole number when passed
        // to setCurrentValues, so 75.9 shows as 75.
        HybridFile primaryStorage = new HybridFileParcelable(Environment.getExternalStorageDirectory().getAbsolutePath());
        totalDisk = primaryStorage.getTotal(this);
        storageAvailable = primaryStorage.getUsableSpace();
        storageUsed = totalDisk - storageAvailable;
        float usedPercent = (float) storageUsed / totalDisk * 100.0f;
        // The circle's hint text and the back arrow are tinted to match the light or dark theme.
        if (getAppTheme()== AppTheme.LIGHT) {
            circleProgress.setHintColor(Utils.getColor(AnalyticsActivity.this,R.color.text_light));
            imgBack.setColorFilter(Utils.getColor(AnalyticsActivity.this,R.color.text_light));
        } else {
            circleProgress.setHintColor(Utils.getColor(AnalyticsActivity.this,R.color.text_dark));
            imgBack.setColorFilter(Utils.getColor(AnalyticsActivity.this,R.color.text_dark));
        }
        circleProgress.setHintText(String.format(getString(R.string.analytic_describe_main_storage), Formatter.formatFileSize(this,storageUsed),Formatter.formatFileSize(this,totalDisk)));
        circleProgress.setCurrentValues((long) usedPercent);

        // The list comes from the launching intent under the key LIST_STORAGE. It is only searched
        // when it holds more than one entry, and an entry counts as an SD card when its icon is
        // the SD card drawable.
        ArrayList<StorageDirectoryParcelable> storageList = getIntent().getParcelableArrayListExtra("LIST_STORAGE");
        if (storageList!=null && storageList.size()>1){
            for (StorageDirectoryParcelable storage : storageList){
                if (storage.iconRes == R.drawable.ic_sdcard) {
                    groupSDCard.setVisibility(View.VISIBLE);
                    HybridFile sd = new HybridFileParcelable(storage.path);
                    long totalSize = sd.getTotal(this);
                    long freeSpace = sd.getUsableSpace();
                    // The float division keeps the fraction before the value is scaled to a
                    // percent. For example, a 32 GB card with 8 GB free gives 24 / 32 * 100 = 75.
                    int usedStoragePercent = (int) ((totalSize - freeSpace) / (float) totalSize * 100);
                    progressSdCard.setProgress(usedStoragePercent);
                    txtDescribeSd.setText(String.format(getString(R.string.analytic_describe_sd), Formatter.formatFileSize(this,freeSpace),Formatter.formatFileSize(this,totalSize)));
                    // Only the first matching card is shown, because the layout has one SD card
                    // bar.
                    break;
                }
            }
        }

        // Must run after the storage fields above are set, because every task reads storageUsed
        // and storageAvailable when it finishes.
        loadData();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private void loadData(){
        // One task per category. They are started with execute, so they share AsyncTask's default
        // executor and each posts its result to the main thread when it is done.
        MediaSizeTask loadImageTask = new MediaSizeTask(EnumMedia.IMAGE, this);
        MediaSizeTask loadDocTask = new MediaSizeTask(EnumMedia.DOCUMENT, this);
        MediaSizeTask loadVideoTask = new MediaSizeTask(EnumMedia.VIDEO, this);
        MediaSizeTask loadAudioTask = new MediaSizeTask(EnumMedia.AUDIO, this);
        loadImageTask.execute();
        loadDocTask.execute();
        loadVideoTask.execute();
        loadAudioTask.execute();
    }
    private void initEvent() {
        Utils.resizeView(imgBack,64);
        Utils.resizeView(imgImage,64);
        Utils.resizeView(imgDocument,64);
        Utils.resizeView(imgVideo,64);
        Utils.resizeView(imgAudio,64);
        Utils.resizeView(imgOther,64);
        Utils.resizeView(imgAvailable,64);

        // The back arrow first calls showFullAdRandom. Only its close callback leaves the screen,
        // whether or not an ad was shown, and the timer is started only when one was shown.
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(imgBack, (v, event) -> showFullAdRandom(2, new FullAdListener() {
            @Override
            public void onClose(boolean isAdShow) {
                if (isAdShow)
                    startCountingTimer();
                onBackPressed();
            }
        }));

        // Opens the system internal storage settings only if some activity can handle that action.
        // Otherwise the touch does nothing, and startActivity is never given an intent it cannot
        // resolve.
        UtilLib.getInstance().setOnCustomTouchViewAlphaNotOther(btnViewStorage, (v, event) -> {
            Intent i = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            if (isIntentAvailable(this, i))
                startActivity(i);
        });

    }
    @Override
    public void onBackPressed() {
        // The transition is overridden after finish so that these slide animations replace the
        // default exit animation.
        finish();
        overridePendingTransition(R.anim.slide_in_horizol_exit,
                R.anim.slide_out_horizol_exit);
    }
    /**
     * Returns true when at least one activity matches the intent with MATCH_DEFAULT_ONLY, which
     * limits the search to activities that accept implicit intents.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @SuppressLint("StaticFieldLeak")
    public class MediaSizeTask extends  AsyncTask<Void, Integer, HashMap>{
        private final EnumMedia enumMedia;
        private final Context context;

        public MediaSizeTask(EnumMedia enumMedia, Context context) {
            this.enumMedia = enumMedia;
            this.context=context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected HashMap doInBackground(Void... voids) {

            Uri uri = null;
            String sortOrder = null;
            String whereClause = null;
            String[] whereArg = null;
            String[] projections = null;

            if (enumMedia == EnumMedia.IMAGE){
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                projections = new String[]{
                        MediaStore.Images.Media.SIZE};
            }else if (enumMedia == EnumMedia.VIDEO){
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                projections = new String[]{
                        MediaStore.Video.Media.SIZE};
            }else if (enumMedia == EnumMedia.AUDIO){
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                projections = new String[]{
                        MediaStore.Audio.Media.SIZE};
            }else{
                uri = MediaStore.Files.getContentUri("external");
                whereClause = MediaStore.Files.FileColumns.MIME_TYPE + " IN (?,?,?,?,?,?,?)";
                whereArg = new String[]{
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("csv"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("ods"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("odt")
                };

                projections = new String[]{
                        MediaStore.Files.FileColumns.SIZE
                };
            }
            // The size column is always at projections[0], so the loop reads it by name for each
            // row. For example, rows of 1,000,000, 2,000,000 and 500,000 bytes add up to a
            // totalSize of 3,500,000.
            Cursor cursor = getContentResolver().query(uri,
                    projections,whereClause,whereArg,sortOrder);
            long totalSize = 0;
            if (cursor!=null){
                int length = cursor.getCount();
                // Rows are visited by index up to getCount, so an empty result leaves totalSize at
                // 0.
                for (int i=0; i<length; i++){
                    cursor.moveToPosition(i);
                    totalSize += cursor.getLong(cursor.getColumnIndex(projections[0]));
                }
            }
            HashMap result = new HashMap();
            // The values are stored as Long under these exact keys, because onPostExecute reads
            // them back by name and unboxes them to long. A null cursor reports 0 items.
            result.put("length", cursor != null ? (long) cursor.getCount() : 0L);
            result.put("totalSize", totalSize);
            if (cursor != null)
                cursor.close();
            // Every file the media store knows, folders left out, for the "Other" count.
            Cursor files = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns._ID}, MediaStore.Files.FileColumns.MIME_TYPE + " IS NOT NULL", null, null);
            result.put("files", files != null ? (long) files.getCount() : 0L);
            if (files != null)
                files.close();
            // The files count is queried again by each of the four tasks, so each task reports its
            // own copy of it.
            return result;
        }

        @Override
        protected void onPostExecute(HashMap data) {
            super.onPostExecute(data);
            long totalSize = (long) data.get("totalSize");
            long quantity = (long) data.get("length");
            // For example, with 48 GB used and 5000 files, an image task that reports 1200 items
            // and 10 GB makes Other show 3800 items and 38 GB. A video task that then reports 300
            // items and 20 GB changes it to 3500 items and 18 GB.
            sizeMedia+=totalSize;
            countMedia+=quantity;
            if (enumMedia == EnumMedia.IMAGE){
                txtImage.setText(String.format(getString(R.string.analytic_size), quantity, Formatter.formatFileSize(context,totalSize)));
            }else if (enumMedia == EnumMedia.VIDEO){
                txtVideo.setText(String.format(getString(R.string.analytic_size), quantity, Formatter.formatFileSize(context,totalSize)));
            }else if (enumMedia == EnumMedia.AUDIO){
                txtAudio.setText(String.format(getString(R.string.analytic_size), quantity, Formatter.formatFileSize(context,totalSize)));
            }else{
                txtDocument.setText(String.format(getString(R.string.analytic_size), quantity, Formatter.formatFileSize(context,totalSize)));
            }

            // "Other" is used space and all files minus the media totals added so far, so it
            // shrinks as each task completes.
            txtOther.setText(String.format(getString(R.string.analytic_size), (long) data.get("files") - countMedia, Formatter.formatFileSize(context,storageUsed-sizeMedia)));

            // The available size does not change between tasks. It is written each time a task
            // finishes, so it appears as soon as the first task completes.
            txtAvailable.setText(String.format(getString(R.string.analytic_size_available), Formatter.formatFileSize(context,storageAvailable)));

        }
    }
}

// Stand-in for the PDF viewer's native renderer front (PdfiumCore, whose native libraries cannot
// load here): the members the viewer calls. What must be computed (page count, page sizes, the
// document information, whether a password is needed or wrong) comes from pdfbox-android; pages
// are drawn blank.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDDocumentInformation;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PdfiumCore {
    private static final Map<PdfDocument, PDDocument> documents = new WeakHashMap<>();
    private final int mCurrentDpi;

    public PdfiumCore(Context context) {
        mCurrentDpi = context.getResources().getDisplayMetrics().densityDpi;
        PDFBoxResourceLoader.init(context.getApplicationContext());
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Reads the whole file into memory first, where the native library reads from the
        // descriptor itself.
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        PdfDocument document = newDocument(bytes.toByteArray(), password);
        document.parcelFileDescriptor = fd;
        return document;
    }

    /** A missing or wrong password throws PdfPasswordException, as the native library does. */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PDDocument pd;
        try {
            pd = PDDocument.load(data, password == null ? "" : password);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
        PdfDocument document = new PdfDocument();
        synchronized (documents) {
            documents.put(document, pd);
        }
        return document;
    }

    private static PDDocument of(PdfDocument document) {
        synchronized (documents) {
            return documents.get(document);
        }
    }

    public int getPageCount(PdfDocument document) {
        return of(document).getNumberOfPages();
    }

    public long openPage(PdfDocument document, int pageIndex) {
        document.mNativePagesPtr.put(pageIndex, (long) pageIndex);
        return pageIndex;
    }

    /** The page's size in pixels at the screen's density. */
    public Size getPageSize(PdfDocument document, int index) {
        PDRectangle box = of(document).getPage(index).getMediaBox();
        return new Size(Math.round(box.getWidth() * mCurrentDpi / 72f), Math.round(box.getHeight() * mCurrentDpi / 72f));
    }

    public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // Only clears the bitmap to white, where the library draws the page's content into the
        // given region.
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument document) {
        PDDocument pd;
        synchronized (documents) {
            pd = documents.remove(document);
        }
        try {
            if (pd != null) pd.close();
            if (document.parcelFileDescriptor != null) document.parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument document) {
        PDDocumentInformation info = of(document).getDocumentInformation();
        PdfDocument.Meta meta = new PdfDocument.Meta();
        meta.title = info.getTitle();
        meta.author = info.getAuthor();
        meta.subject = info.getSubject();
        meta.keywords = info.getKeywords();
        meta.creator = info.getCreator();
        meta.producer = info.getProducer();
        return meta;
    }

    /**
     * Always empty, where the library returns the document's bookmarks.
     */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument document) {
        return new ArrayList<>();
    }

    /**
     * Always empty, where the library returns the page's links.
     */
    public List<PdfDocument.Link> getPageLinks(PdfDocument document, int pageIndex) {
        return new ArrayList<>();
    }

    /** Maps a rectangle in page points onto the page drawn at (startX, startY) with the given size. */
    public RectF mapRectToDevice(PdfDocument document, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        // Ignores rotate, which the library applies. The top is flipped because PDF y grows
        // upward: top 700 on a 792-point page drawn 1584 px high maps to startY + 184.
        PDRectangle box = of(document).getPage(pageIndex).getMediaBox();
        float sx = sizeX / box.getWidth(), sy = sizeY / box.getHeight();
        return new RectF(startX + coords.left * sx, startY + (box.getHeight() - coords.top) * sy,
                startX + coords.right * sx, startY + (box.getHeight() - coords.bottom) * sy);
    }
}

// Stand-in for ML Kit's on-device Latin text detector (com.google.mlkit:text-recognition, not
// served). It hands the image to Debian's tesseract program: the bitmap goes to a temporary PNG,
// `tesseract <png> stdout -l <lang> tsv` gives blocks, lines and words with their boxes, and
// those become the block and line parcels of a Text. A missing program or language fails.
package textrecognition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.android.gms.internal.mlkit_vision_text_common.zzf;
import com.google.android.gms.internal.mlkit_vision_text_common.zzl;
import com.google.android.gms.internal.mlkit_vision_text_common.zzr;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import errors.DetectorException;

public class LegacyDetector implements TextDetector {
    private static final long TIMEOUT_SECONDS = 60;

    private final Context context;

    public LegacyDetector(Context context) {
        this.context = context;
    }

    @Override
    public void load() throws DetectorException {
        checkLanguage("eng");
    }

    @Override
    public Text detect(InputImage image) throws DetectorException {
        return recognize(context, image, "eng");
    }

    @Override
    public void release() {
    }

    /** Fails unless tesseract runs and lists the language. */
    static void checkLanguage(String language) throws DetectorException {
        List<String> languages;
        try {
            Process process = new ProcessBuilder("tesseract", "--list-langs").redirectErrorStream(true).start();
            languages = readLines(new InputStreamReader(process.getInputStream()));
            process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (IOException e) {
            throw new DetectorException("The tesseract program is not available", DetectorException.UNAVAILABLE, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new DetectorException("Interrupted", DetectorException.INTERNAL, e);
        }
        if (!languages.contains(language)) {
            throw new DetectorException("The tesseract language " + language + " is not installed", DetectorException.UNAVAILABLE);
        }
    }

    static Text recognize(Context context, InputImage image, String language) throws DetectorException {
        // An InputImage built from a byte array, byte buffer or media image carries no bitmap and
        // fails here, while ML Kit accepts those inputs.
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap == null) {
            throw new DetectorException("The image has no bitmap", DetectorException.INTERNAL);
        }
        if (image.getRotationDegrees() != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(image.getRotationDegrees());
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File png = null, tsv = null, err = null;
        try {
            png = File.createTempFile("ocr", ".png", context.getCacheDir());
            tsv = File.createTempFile("ocr", ".tsv", context.getCacheDir());
            err = File.createTempFile("ocr", ".err", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", png.getPath(), "stdout", "-l", language, "tsv")
                    .redirectOutput(tsv).redirectError(err).start();
            if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                process.destroy();
                throw new DetectorException("tesseract timed out", DetectorException.INTERNAL);
            }
            if (process.exitValue() != 0) {
                throw new DetectorException("tesseract failed: " + String.join(" ", readLines(new FileReader(err))), DetectorException.INTERNAL);
            }
            return new Text(parse(readLines(new FileReader(tsv))), null);
        } catch (IOException e) {
            throw new DetectorException("tesseract could not run", DetectorException.UNAVAILABLE, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new DetectorException("Interrupted", DetectorException.INTERNAL, e);
        } finally {
            for (File f : new File[]{png, tsv, err}) {
                if (f != null) {
                    f.delete();
                }
            }
        }
    }

    /**
     * TSV columns: level, page, block, paragraph, line, word, left, top, width, height, conf,
     * text. Level 2 opens a block, 4 a line, and 5 adds a word to the current line.
     */
    static zzl[] parse(List<String> rows) {
        List<zzl> blocks = new ArrayList<>();
        List<zzr> lines = new ArrayList<>();
        int[] blockBox = null, lineBox = null;
        StringBuilder lineText = new StringBuilder();
        float lineConf = 0;
        int words = 0;
        for (String row : rows) {
            String[] c = row.split("\t", -1);
            if (c.length < 12 || !c[0].matches("\\d+")) {
                continue;
            }
            int level = Integer.parseInt(c[0]);
            if (level != 2 && level != 4 && level != 5) {
                continue;
            }
            if (level == 5) {
                if (!c[11].trim().isEmpty()) {
                    lineText.append(lineText.length() > 0 ? " " : "").append(c[11].trim());
                    lineConf += Float.parseFloat(c[10]) / 100f;
                    words++;
                }
                continue;
            }
            // A new line or block closes the open line; a new block also closes the open block.
            addLine(lines, lineBox, lineText, words == 0 ? 0 : lineConf / words);
            lineText.setLength(0);
            lineConf = 0;
            words = 0;
            int[] box = {Integer.parseInt(c[6]), Integer.parseInt(c[7]), Integer.parseInt(c[8]), Integer.parseInt(c[9])};
            if (level == 4) {
                lineBox = box;
            } else {
                addBlock(blocks, blockBox, lines);
                lines = new ArrayList<>();
                blockBox = box;
                lineBox = null;
            }
        }
        addLine(lines, lineBox, lineText, words == 0 ? 0 : lineConf / words);
        addBlock(blocks, blockBox, lines);
        return blocks.toArray(new zzl[0]);
    }

    private static void addLine(List<zzr> lines, int[] box, StringBuilder text, float confidence) {
        if (box != null && text.length() > 0) {
            lines.add(new zzr(new zzf(box[0], box[1], box[2], box[3], confidence), text.toString(), null));
        }
    }

    private static void addBlock(List<zzl> blocks, int[] box, List<zzr> lines) {
        if (box == null || lines.isEmpty()) {
            return;
        }
        StringBuilder text = new StringBuilder();
        float confidence = 0;
        for (zzr line : lines) {
            text.append(text.length() > 0 ? "\n" : "").append(line.zzd);
            confidence += line.zzb.zze;
        }
        blocks.add(new zzl(lines.toArray(new zzr[0]), new zzf(box[0], box[1], box[2], box[3], confidence / lines.size()),
                text.toString(), null));
    }

    private static List<String> readLines(Reader reader) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(reader)) {
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line);
            }
        }
        return lines;
    }
}

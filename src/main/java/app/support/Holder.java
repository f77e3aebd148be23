/*
 * Serves as one object that many framework interfaces can be handed, with type naming the role an
 * instance plays and value holding that role's payload. Each constructor fixes both, and each
 * method casts value to the class its role needs, so calling a method meant for another role fails
 * with a ClassCastException. The largest role drives a PDF-style lexer: advanceToken fills the
 * shared Tokenizer's tokenType and stringValue, and parseObject reads those fields right after
 * each call to build numbers, strings, names, arrays and dictionaries recursively. Other roles
 * cover window insets, migration and settings registries, image-pick results, capture-session
 * failures, billing responses and a config view backed by OptionBundle.EMPTY.
 */
package app.support;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.g1_2;
import androidx.appcompat.widget.s1_2;

import com.google.android.gms.internal.mlkit_vision_text_common.zzsk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.dravevel.converter.HomeActivity;

import billing.Product;
import billing.PurchaseListener;
import billing.PurchaseResult;

import bridges.CallbackAdapter;

import capture.IntEnums;
import capture.Session;
import capture.SessionController;
import capture.StopHandle;

import config.Callback;
import config.Config;
import config.ContextWrapper2;
import config.Key;
import config.OptionBundle;
import config.QuirkSet;
import config.ReadableConfig;
import config.Value;

import drawer.ScrimLayout;

import fonts.FontEntry;

import futures.Observer;

import graphics.InsetValues;
import graphics.StyleExtractor;

import insets.InsetsController26;
import insets.InsetsController30;
import insets.InsetsListener;
import insets.LegacyInsetsController;
import insets.ViewHelper;
import insets.ViewInsets;
import insets.WindowInsetsData;

import loader.AssetFetcherFactory;
import loader.AssetUriLoader;
import loader.LocalUriFetcherFactory;
import loader.ModelLoader;
import loader.ModelLoaderFactory;
import loader.MultiModelLoaderFactory;
import loader.UriLoader;

import localization.Messages;

import migrations.Migration;

import options.Settings;

import pdf.ArrayObject;
import pdf.ByteSource;
import pdf.DictionaryObject;
import pdf.LiteralObject;
import pdf.NameObject;
import pdf.NumberObject;
import pdf.PdfObject;
import pdf.StringObject;
import pdf.Tokenizer;

import quirks.SessionQuirk;

import recognition.RecognizedText;

import state.HolderState;


import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

public class Holder implements s1_2, g1_2, Observer, ReadableConfig, StyleExtractor, ModelLoaderFactory, AssetFetcherFactory, LocalUriFetcherFactory, com.bumptech.glide.manager.n_2, InsetsListener, zzu, androidx.activity.result.ActivityResultCallback, PurchaseListener {
    // Selects which role this instance plays in the shared callbacks below.
    public int type;
    /**
     * Role payload; every method below casts it to the class its role needs, so it must match the
     * constructor the instance was made with.
     */
    public Object value;

    /**
     * Default role 15, with value a HolderState given this instance.
     */
    public Holder() {
        type = 15;
        value = new HolderState(this);
    }

    /**
     * This and the other config reads go through getDefaultSource, which returns
     * OptionBundle.EMPTY for every role, so value plays no part in them.
     */
    @Override
    public final Set entries() {
        return ((OptionBundle) getDefaultSource()).entries();
    }

    /**
     * The font callbacks take the FontEntry as their argument and read its fields directly; value
     * is not used.
     */
    @Override
    public final int getWeight(Object obj) {
        return ((FontEntry) obj).weight;
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontEntry) obj).italic;
    }

    @Override
    public final Set keys(Key key) {
        return ((OptionBundle) getDefaultSource()).keys(key);
    }

    /**
     * Role 8 picks an insets controller by API level: 30 and up, 26 to 29, or the legacy one below
     * 26; on API 28, for example, InsetsController26 gets both window and view.
     */
    public Holder(Window window, View view) {
        type = 8;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            value = new InsetsController30(window);
        } else if (sdk >= 26) {
            value = new InsetsController26(window, view);
        } else {
            value = new LegacyInsetsController(window, view);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        // Result code -1 is Activity.RESULT_OK; any other code is ignored and leaves HomeActivity
        // untouched.
        if (activityResult.getResultCode() == -1) {
            // The flag, request code 22 and the cleared resultList are set before any image is
            // read, so they hold even when reading then fails.
            HomeActivity.cameraInProgress = true;
            HomeActivity homeActivity = (HomeActivity) this.value;
            homeActivity.pendingRequestCode = 22;
            homeActivity.resultList.clear();
            Intent intent = activityResult.getData();
            Bitmap bitmap = null;
            // Without ClipData the single URI from getData is decoded and shown at once; with
            // ClipData each item is decoded into resultList and the multi-page dialog opens
            // instead.
            if (intent.getClipData() == null) {
                Uri data = intent.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(((HomeActivity) this.value).getContentResolver(), data);
                    ((HomeActivity) this.value).showExtractingProgress(bitmap);
                } catch (IOException e) {
                    // On a read failure the error is only printed and showExtractingProgress is
                    // not reached.
                    e.printStackTrace();
                }
            } else {
                try {
                    // One try covers the whole loop, so an IOException on any item stops it, skips
                    // the counters and dialog, and leaves resultList with only the bitmaps read
                    // before it.
                    for (int index = 0; index < intent.getClipData().getItemCount(); index++) {
                        Uri uri = intent.getClipData().getItemAt(index).getUri();
                        bitmap = MediaStore.Images.Media.getBitmap(((HomeActivity) this.value).getContentResolver(), uri);
                        ((HomeActivity) this.value).resultList.add(bitmap);
                    }
                    ((HomeActivity) this.value).pageCount = ((HomeActivity) this.value).resultList.size();
                    ((HomeActivity) this.value).pageIndex = 0;
                    // Counters are set before the dialog opens: pageCount equals the number of
                    // bitmaps and pageIndex starts at 0.
                    HomeActivity activity = ((HomeActivity) this.value);
                    ArrayList arrayList = ((HomeActivity) this.value).resultList;
                    activity.showExtractingDialog();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Role 5 keeps the SessionQuirk entry looked up from the given QuirkSet.
     */
    public Holder(QuirkSet quirkSet) {
        type = 5;
        value = (SessionQuirk) quirkSet.get(SessionQuirk.class);
    }

    @Override
    public final WindowInsetsData onApplyInsets(View view, WindowInsetsData insets) {
        // Role 19 returns the insets unchanged; every other role treats value as a ScrimLayout.
        int currentType = type;
        switch (currentType) {
            case 19:
                AppBarLayout appBarLayout = (AppBarLayout) this.value;
                WeakHashMap properties = ViewInsets.viewProperties;
                WindowInsetsData appliedInsets = ViewHelper.fitsSystemWindows(appBarLayout) ? insets : null;
                // AppBarLayout keeps its insets and top inset private, so the bar applies them
                // itself.
                return insets;
        }
        // The Rect is made on first use and reused, each call overwriting it with the new left,
        // top, right and bottom.
        if (((ScrimLayout) this.value).insets == null) {
            ((ScrimLayout) this.value).insets = new Rect();
        }
        ((ScrimLayout) this.value).insets.set(insets.left(), insets.top(), insets.right(), insets.bottom());
        // NavigationView's menu presenter is private, so the menu and header keep their own insets.
        ((ScrimLayout) this.value).setWillNotDraw(insets.impl.insetValues().equals(InsetValues.EMPTY) || ((ScrimLayout) this.value).insetForeground == null);
        // Invalidation comes after setWillNotDraw so the next frame reflects both the new inset
        // Rect and the draw flag chosen above.
        ViewHelper.invalidateOnAnimation((ScrimLayout) this.value);
        // Unlike the role 19 branch, this returns the consumed form of the insets rather than the
        // incoming object.
        return insets.impl.consume();
    }

    /**
     * Reads the next token into the tokenizer, skipping comments.
     * Returns false at the end of the input.
     */
    public final boolean advanceToken() {
        // Each pass reads one token into the shared Tokenizer; the outer loop repeats while the
        // token is type 4, the '%' comment, so callers never receive a comment token.
        do {
            Tokenizer lexer = (Tokenizer) this.value;
            ByteSource reader;
            int read;
            // Skips whitespace before the token; read returns -1 at end of input.
            do {
                reader = lexer.reader;
                read = reader.read();
            } while (read != -1 && Tokenizer.isWhitespace(read));
            int tokenRead;
            // At end of input the type becomes 11 and false is returned without touching buffer or
            // stringValue, so stringValue still holds the previous token's text.
            if (read == -1) {
                lexer.tokenType = 11;
                tokenRead = 0;
            } else {
                StringBuilder buffer = lexer.buffer;
                // Buffer and stringValue are reset per token, so tokens without text, such as
                // brackets and comments, end with an empty stringValue.
                buffer.setLength(0);
                lexer.stringValue = "";
                if (read == 37) {
                    // A '%' comment runs to CR, LF or end of input, and its text is discarded.
                    lexer.tokenType = 4;
                    int ch;
                    do {
                        ch = reader.read();
                    } while (ch != -1 && ch != 13 && ch != 10);
                } else if (read == 40) {
                    buffer.setLength(0);
                    lexer.tokenType = 2;
                    lexer.hexString = false;
                    // '(' starts a literal string; depth counts unescaped nested parentheses,
                    // which are kept, and the ')' that takes depth to -1 ends the string and is
                    // dropped, so (a(b)c) yields a(b)c.
                    int depth = 0;
                    int ch;
                    while (true) {
                        ch = reader.read();
                        if (ch == -1) {
                            break;
                        }
                        if (ch == 40) {
                            depth++;
                        } else if (ch == 41) {
                            depth--;
                        } else if (ch == 92) {
                            ch = reader.read();
                            int skip;
                            // Backslash before LF, or before CR with an optional LF, is a line
                            // continuation: skip is 1 and nothing is appended.
                            if (ch != 10) {
                                if (ch != 13) {
                                    if (ch != 92) {
                                        if (ch != 98) {
                                            if (ch != 102) {
                                                // Escapes n, r, t, b and f become LF, CR, tab,
                                                // backspace and form feed; a doubled backslash keeps
                                                // one backslash, and any other escaped character is
                                                // kept without its backslash.
                                                if (ch == 110) {
                                                    skip = 0;
                                                    ch = 10;
                                                } else if (ch == 114) {
                                                    skip = 0;
                                                    ch = 13;
                                                } else {
                                                    if (ch != 116) {
                                                        // octal escape of up to three digits
                                                        if (ch != 40 && ch != 41 && ch >= 48 && ch <= 55) {
                                                            // Octal escape of up to three digits 0 to 7, with
                                                            // the first non-digit pushed back by unread;
                                                            // backslash 101 goes 1, then 8, then 65, masked to
                                                            // 0xff after a third digit.
                                                            ch -= 48;
                                                            int second = reader.read();
                                                            if (second >= 48 && second <= 55) {
                                                                ch = (ch << 3) + second - 48;
                                                                int third = reader.read();
                                                                if (third >= 48 && third <= 55) {
                                                                    ch = (ch << 3) + third - 48 & 0xff;
                                                                } else {
                                                                    lexer.unread(third);
                                                                }
                                                            } else {
                                                                lexer.unread(second);
                                                            }
                                                        }
                                                    } else {
                                                        ch = 9;
                                                    }
                                                    skip = 0;
                                                }
                                            } else {
                                                ch = 12;
                                                skip = 0;
                                            }
                                        } else {
                                            ch = 8;
                                            skip = 0;
                                        }
                                    } else {
                                        skip = 0;
                                    }
                                } else {
                                    ch = reader.read();
                                    if (ch != 10) {
                                        lexer.unread(ch);
                                    }
                                    skip = 1;
                                }
                            } else {
                                skip = 1;
                            }
                            if (skip != 0) {
                                continue;
                            }
                            // End of input right after a backslash leaves the loop, and the ch ==
                            // -1 check below reports it.
                            if (ch < 0) {
                                break;
                            }
                        } else if (ch == 13) {
                            ch = reader.read();
                            if (ch < 0) {
                                break;
                            }
                            if (ch != 10) {
                                lexer.unread(ch);
                                ch = 10;
                            }
                        }
                        if (depth == -1) {
                            break;
                        }
                        buffer.append((char) ch);
                    }
                    // Only an unterminated string reaches here with ch at -1; a normal close
                    // leaves ch at the closing parenthesis.
                    if (ch == -1) {
                        lexer.throwError(Messages.get("error.reading.string"));
                        throw null;
                    }
                } else {
                    // DELIMITERS is indexed at ch + 1 so that the end-of-input value -1 maps to
                    // index 0 instead of a negative index.
                    boolean[] delimiters = Tokenizer.DELIMITERS;
                    // '/' starts a name (type 3) read up to the next delimiter, which is pushed
                    // back; '#' joins the next two characters through hexValue as the high and low
                    // halves of one character.
                    if (read == 47) {
                        buffer.setLength(0);
                        lexer.tokenType = 3;
                        while (true) {
                            int ch = reader.read();
                            if (delimiters[ch + 1]) {
                                lexer.unread(ch);
                                break;
                            }
                            if (ch == 35) {
                                ch = (Tokenizer.hexValue(reader.read()) << 4) + Tokenizer.hexValue(reader.read());
                            }
                            buffer.append((char) ch);
                        }
                    } else if (read != 60) {
                        // '[' gives type 5 and ']' type 6, both with empty text; other characters
                        // start a keyword or a number.
                        if (read != 62) {
                            if (read != 91) {
                                if (read != 93) {
                                    buffer.setLength(0);
                                    // Anything not starting with -, +, . or a digit is a keyword
                                    // (type 10) read until a delimiter, such as the def that
                                    // dictionary parsing skips.
                                    if (read != 45 && read != 43 && read != 46 && (read < 48 || read > 57)) {
                                        lexer.tokenType = 10;
                                        do {
                                            buffer.append((char) read);
                                            read = reader.read();
                                        } while (!delimiters[read + 1]);
                                    } else {
                                        // Numbers keep only digits and dots; the first other
                                        // character ends the token and is pushed back below.
                                        lexer.tokenType = 1;
                                        int hasDot;
                                        int minusCount;
                                        // A run of leading minus signs collapses to one; with more
                                        // than one and no dot the whole number becomes 0, so --5
                                        // gives 0 while --5.5 gives -5.5.
                                        if (read == 45) {
                                            minusCount = 0;
                                            do {
                                                minusCount++;
                                                read = reader.read();
                                            } while (read == 45);
                                            buffer.append('-');
                                            hasDot = 0;
                                        } else {
                                            buffer.append((char) read);
                                            read = reader.read();
                                            minusCount = 0;
                                            hasDot = 0;
                                        }
                                        for (; read != -1 && (read >= 48 && read <= 57 || read == 46); read = reader.read()) {
                                            if (read == 46) {
                                                hasDot = 1;
                                            }
                                            buffer.append((char) read);
                                        }
                                        if (minusCount > 1 && hasDot == 0) {
                                            buffer.setLength(0);
                                            buffer.append('0');
                                        }
                                    }
                                    // Both keyword and number loops read one character too many;
                                    // it is pushed back so the next token starts there.
                                    if (read != -1) {
                                        lexer.unread(read);
                                    }
                                } else {
                                    lexer.tokenType = 6;
                                }
                            } else {
                                lexer.tokenType = 5;
                            }
                        } else {
                            // '>' must be doubled: >> is type 8, which closes a dictionary, and a
                            // lone '>' reports greaterthan.not.expected.
                            if (reader.read() != 62) {
                                lexer.throwError(Messages.get("greaterthan.not.expected"));
                                throw null;
                            }
                            lexer.tokenType = 8;
                        }
                    } else {
                        int ch = reader.read();
                        // '<<' is type 7; any other character after '<' begins a hex string,
                        // flagged with hexString.
                        if (ch != 60) {
                            // hexadecimal string
                            buffer.setLength(0);
                            lexer.tokenType = 2;
                            lexer.hexString = true;
                            int low = 0;
                            // Whitespace is ignored between digits and each pair of digits forms
                            // one character; an odd last digit still yields a character with a
                            // zero low half.
                            while (true) {
                                if (Tokenizer.isWhitespace(ch)) {
                                    ch = reader.read();
                                    continue;
                                }
                                if (ch == 62) {
                                    break;
                                }
                                ch = Tokenizer.hexValue(ch);
                                if (ch < 0) {
                                    break;
                                }
                                for (low = reader.read(); Tokenizer.isWhitespace(low); low = reader.read()) {}
                                if (low == 62) {
                                    buffer.append((char) (ch << 4));
                                    break;
                                }
                                low = Tokenizer.hexValue(low);
                                if (low < 0) {
                                    break;
                                }
                                buffer.append((char) ((ch << 4) + low));
                                ch = reader.read();
                            }
                            // A negative ch or low, left when hexValue rejects a character, is
                            // reported; since low starts at 0, an empty <> gives an empty string
                            // without error.
                            if (ch < 0 || low < 0) {
                                lexer.throwError(Messages.get("error.reading.string"));
                                throw null;
                            }
                        } else {
                            lexer.tokenType = 7;
                        }
                    }
                }
                // Each completed token publishes its buffered text here and returns true to the
                // loop test.
                lexer.stringValue = buffer.toString();
                tokenRead = 1;
            }
            if (tokenRead == 0) {
                return false;
            }
        } while (((Tokenizer) this.value).tokenType == 4);
        return true;
    }

    /**
     * Parses the next object from the token stream; returns null at the end of the input.
     */
    public final PdfObject parseObject() throws IOException {
        // Returns null at end of input; the array and dictionary loops below treat that as an
        // unexpected end of file.
        if (!this.advanceToken()) {
            return null;
        }
        // Dispatch uses IntEnums.ordinal of the raw token type: ordinal 0 builds a NumberObject, 1
        // a StringObject, 2 a NameObject, 4 an array and 6 a dictionary, each from the text
        // advanceToken just stored.
        int tokenType = ((Tokenizer) this.value).tokenType;
        int ordinal = IntEnums.ordinal(tokenType);
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 4) {
                        if (ordinal != 6) {
                            if (ordinal != 9) {
                                // Delimiter tokens come back as LiteralObject with the negated
                                // ordinal, so callers recover the kind as -type.
                                return new LiteralObject(-IntEnums.ordinal(tokenType), ((Tokenizer) this.value).stringValue);
                            }
                            return new LiteralObject(200, ((Tokenizer) this.value).stringValue);
                        }
                        // Dictionary keys are read straight from the tokenizer and must be names
                        // (type 3); values are parsed recursively, so nested arrays and
                        // dictionaries are consumed whole.
                        DictionaryObject dictionary = new DictionaryObject();
                        while (this.advanceToken()) {
                            Tokenizer lexer = (Tokenizer) this.value;
                            int currentType = lexer.tokenType;
                            // Type 8, the >> token, closes the dictionary; this compares raw token
                            // types, while the array loop compares the negated type of parsed
                            // objects.
                            if (currentType == 8) {
                                return dictionary;
                            }
                            // Keyword def tokens between entries are skipped rather than treated
                            // as keys.
                            if (currentType == 10 && "def".equals(lexer.stringValue)) {
                                continue;
                            }
                            if (((Tokenizer) this.value).tokenType != 3) {
                                throw new IOException(Messages.format("dictionary.key.1.is.not.a.name", ((Tokenizer) this.value).stringValue));
                            }
                            NameObject key = new NameObject(((Tokenizer) this.value).stringValue, false);
                            PdfObject object = this.parseObject();
                            if (object == null) {
                                throw new IOException(Messages.get("unexpected.end.of.file"));
                            }
                            // A value whose negated type is 7 or 5 is rejected with the matching
                            // message; any other object is stored under the key.
                            int kind = -object.type;
                            if (kind == 7) {
                                throw new IOException(Messages.get("unexpected.gt.gt"));
                            }
                            if (kind == 5) {
                                throw new IOException(Messages.get("unexpected.close.bracket"));
                            }
                            dictionary.put(key, object);
                        }
                        // Running out of tokens before the closing type 8 is reported as
                        // unexpected end of file.
                        throw new IOException(Messages.get("unexpected.end.of.file"));
                    }
                    // Array elements are parsed recursively until an object of kind 5 ends the
                    // array; kind 7 is rejected, and any other object, including other delimiter
                    // literals, becomes an element.
                    ArrayObject array = new ArrayObject();
                    while (true) {
                        PdfObject object = this.parseObject();
                        if (object == null) {
                            throw new IOException(Messages.get("unexpected.end.of.file"));
                        }
                        int kind = -object.type;
                        if (kind == 5) {
                            return array;
                        }
                        if (kind == 7) {
                            throw new IOException(Messages.get("unexpected.gt.gt"));
                        }
                        array.add(object);
                    }
                }
                return new NameObject(((Tokenizer) this.value).stringValue, false);
            }
            Tokenizer lexer = (Tokenizer) this.value;
            // The tokenizer's hexString flag is copied to hexWriting, so the StringObject records
            // whether it came from a hex string.
            StringObject token = new StringObject(lexer.stringValue, null);
            token.hexWriting = lexer.hexString;
            return token;
        }
        return new NumberObject(((Tokenizer) this.value).stringValue);
    }

    @Override
    public final com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        // Requires a role whose value is a ContentResolver; the asset fetcher below ignores value.
        return new com.bumptech.glide.load.data.a_2(0, (ContentResolver) value, uri);
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager manager, String str) {
        return new com.bumptech.glide.load.data.k_2(manager, str, 0);
    }

    public Holder(byte[] bytes, int limit) {
        type = 17;
        // Role 17 wraps the array in a big-endian ByteBuffer limited to limit bytes, so readShort
        // sees only that prefix.
        value = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    public Holder(Callback callback) {
        // Role 12 leaves value null.
        type = 12;
    }

    @Override
    public final Value getSource(Key key) {
        return ((OptionBundle) this.getDefaultSource()).getSource(key);
    }

    public Holder(Object object, int type) {
        // Sets role and payload directly; the other constructors derive the payload themselves.
        this.type = type;
        this.value = object;
    }

    @Override
    public final Object setValue(Key key, Object value) {
        return ((OptionBundle) this.getDefaultSource()).setValue(key, value);
    }

    @Override
    public final boolean contains(Key key) {
        return ((OptionBundle) this.getDefaultSource()).contains(key);
    }

    @Override
    public final Object getValue(Key key) {
        return ((OptionBundle) this.getDefaultSource()).getValue(key);
    }

    @Override
    public final Object putValue(Key key, Value value) {
        return ((OptionBundle) this.getDefaultSource()).putValue(key, value);
    }

    /**
     * These setters require role 23, whose value is a Settings; each writes one boxed field as
     * given, null included.
     */
    public final void setScaleX(Float scaleX) {
        ((Settings) this.value).scaleX = scaleX;
    }

    public final void setScaleY(Float scaleY) {
        ((Settings) this.value).scaleY = scaleY;
    }

    public final void setWidth(Integer width) {
        ((Settings) this.value).width = width;
    }

    public final void setHeight(Integer height) {
        ((Settings) this.value).height = height;
    }

    public final void setMinCount(Integer minCount) {
        ((Settings) this.value).minCount = minCount;
    }

    public final void setMaxCount(Integer maxCount) {
        ((Settings) this.value).maxCount = maxCount;
    }

    public final void setLimit(Integer limit) {
        ((Settings) this.value).limit = limit;
    }

    public final void setOffset(Integer offset) {
        ((Settings) this.value).offset = offset;
    }

    public final void setVisible(Boolean visible) {
        ((Settings) this.value).visible = visible;
    }

    public final void setAutoRotate(Boolean autoRotate) {
        ((Settings) this.value).autoRotate = autoRotate;
    }

    public final void setEnabled(Boolean enabled) {
        ((Settings) this.value).enabled = enabled;
    }

    public Holder(int type) {
        this.type = type;
        // Role 10 gets a LinkedHashMap for addMigrations, role 23 a Settings for the setters, and
        // any other role a ContextWrapper2 around a fresh Object.
        if (type != 10) {
            if (type != 23) {
                Object object = new Object();
                value = new ContextWrapper2(object);
            } else {
                value = new Settings();
            }
        } else {
            value = new LinkedHashMap();
        }
    }

    public Holder(Class clazz) {
        // Role 21 with the class itself as value, through the Object and int constructor.
        this(clazz, 21);
    }

    @Override
    public final void onSessionChanged(Session session) {
        Callback.apply(this, session);
    }

    public Holder(int type, int unused) {
        // Sets only the role; value stays null.
        this.type = type;
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void k(int i) {
    }

    @Override
    public final void onSuccess(Object result) {
        Void ignored = (Void) result;
    }

    @Override
    public final void onFailure(Throwable th) {
        // Everything runs under the controller's lock, and the opener's handle is stopped first
        // whatever the state or error.
        synchronized (((SessionController) this.value).lock) {
            ((StopHandle) ((SessionController) this.value).opener.handle).stop();
            int state = IntEnums.ordinal(((SessionController) this.value).state);
            // Only state ordinals 3, 5 and 6 continue, and a CancellationException never does; for
            // those the failure is logged with the state label and the controller released.
            if (state != 3 && state != 5 && state != 6 || th instanceof CancellationException) {
                return;
            }
            androidx.camera.core.Logger.e("CaptureSession", "Opening session with fail " + IntEnums.label(((SessionController) this.value).state), th);
            ((SessionController) this.value).release();
            return;
        }
    }

    public final short readShort(int offset) {
        // remaining() is limit minus position, and wrap leaves position at 0, so with limit 10
        // offset 8 reads bytes 8 and 9 while offset 9 returns -1; bytes 01 02 read big-endian as
        // 258.
        boolean available = ((ByteBuffer) this.value).remaining() - offset >= 2;
        return available ? ((ByteBuffer) this.value).getShort(offset) : (short) -1;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory params) {
        // Role 14 builds an AssetUriLoader from the AssetManager in value; every other role builds
        // a UriLoader around this instance.
        switch (this.type) {
            case 14: {
                return new AssetUriLoader((AssetManager) this.value, this);
            }
        }
        return new UriLoader(this);
    }

    @Override
    public final Config getDefaultSource() {
        // Same empty bundle for every role, so each config method above delegates to the same
        // object.
        return OptionBundle.EMPTY;
    }

    public final void setProducts(List list) {
        // Null and empty lists are both rejected.
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // Distinct product types, not counting play_pass_subs, must number at most one: subs plus
        // play_pass_subs passes, subs plus inapp throws.
        HashSet hashSet = new HashSet();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Product product = (Product) iterator.next();
            if (!"play_pass_subs".equals(product.productType)) {
                hashSet.add(product.productType);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // On success value is replaced whatever role the instance had.
        this.value = com.google.android.gms.internal.play_billing.zzu.zzj(list);
    }

    @Override
    public final String toString() {
        // Role 18 appends its fragment to the default text.
        switch (this.type) {
            case 18: {
                return super.toString() + "{fragment=" + ((com.bumptech.glide.manager.u_2) this.value) + "}";
            }
        }
        return super.toString();
    }

    public final void addMigrations(Migration ... migrationArray) {
        // value must be the map from role 10: each start version maps to a TreeMap from end
        // version to migration, so 1 to 2 and 1 to 3 share the inner map under 1 with ends kept
        // sorted.
        for (Migration migration : migrationArray) {
            int start = migration.startVersion;
            TreeMap<Integer, Migration> treeMap = (TreeMap<Integer, Migration>) ((Map) this.value).get((Object) start);
            if (treeMap == null) {
                TreeMap<Integer, Migration> created = new TreeMap<Integer, Migration>();
                ((Map) this.value).put(start, created);
                treeMap = created;
            }
            int end = migration.endVersion;
            // A repeated start and end pair replaces the earlier migration after logging a
            // warning.
            if (treeMap.containsKey(end)) {
                Log.w((String) "ROOM", (String) ("Overriding migration " + treeMap.get((Object) end) + " with " + migration));
            }
            treeMap.put(end, migration);
        }
    }

    @Override
    public final void onPurchasesResponse(PurchaseResult purchaseResult, List list) {
        // A nonzero result code returns without calling the target at all.
        if (purchaseResult.code != 0) {
            return;
        }
        // A non-empty list goes to k on the adapter's nested target; an empty one calls o(true) on
        // that target's e field.
        if (!list.isEmpty()) {
            Log.i((String) "BILLING", (String) "SUBSCRIBTION PURCHASES FOUND");
            ((androidx.fragment.app.f_2) ((CallbackAdapter) ((MultiRoleAdapter) this.value).target).target).k(list);
            return;
        }
        Log.i((String) "BILLING", (String) "NO SUBSCRIBTION PURCHASES");
        ((androidx.fragment.app.f_2) ((androidx.fragment.app.f_2) ((CallbackAdapter) ((MultiRoleAdapter) this.value).target).target).e).o(true);
    }

    @Override
    public final Object zza(Object o) {
        // value must be the Matrix; each element is wrapped together with it in a RecognizedText.
        Matrix matrix = (Matrix) this.value;
        zzsk element = (zzsk) o;
        return new RecognizedText(element, matrix);
    }
}

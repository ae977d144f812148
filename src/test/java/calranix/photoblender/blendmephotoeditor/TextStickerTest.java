/*
 * Robolectric tests of the editor's text stickers and of the emoji views. Before each test a
 * 300x300 bitmap goes into Utils.bits, the editor starts, and add_text appends a sticker to the
 * editor frame whose first child holds the text, the push button and the delete button. The tests
 * drive the sticker through hand-built touch events and its own methods: text entry, dragging,
 * turning and scaling, fonts, deletion, style and sizing, then the emoji span and the recent list.
 */
package calranix.photoblender.blendmephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.other.EmojiconGridView;
import com.example.other.EmojiconRecentsGridView;
import com.example.other.EmojiconSpan;
import com.example.other.EmojiconsPopup;
import com.example.other.Util;
import com.example.satishemojilib.Emojicon;
import com.example.satishemojilib.People;
import com.welbetro.textview.DragTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Native graphics mode gives real text measurement and typefaces, which the size and font checks
 * read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {

    BlendMixture editor;
    ViewGroup frame;
    DragTextView sticker;
    TextView text;
    View push;
    View delete;

    @Before
    public void addSticker() {
        Utils.bits = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        editor = Robolectric.setupActivity(BlendMixture.class);
        editor.findViewById(R.id.add_text).performClick();
        frame = editor.findViewById(R.id.editor_frame);
        // The sticker just added is the frame's last child.
        sticker = (DragTextView) frame.getChildAt(frame.getChildCount() - 1);
        ViewGroup parts = (ViewGroup) sticker.getChildAt(0);
        text = (TextView) parts.getChildAt(0);
        push = parts.getChildAt(1);
        delete = parts.getChildAt(2);
        // Runs work posted while the sticker was added.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, long time, float x, float y) {
        // Down time 0 with the given event time; the gaps between event times decide how the
        // gesture detector reads the taps.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static FrameLayout.LayoutParams params(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void stickerTakesTextMovesTurnsTakesAFontAndIsDeleted() {
        // Two taps 100 ms apart make a double tap, which opens the text panel.
        for (long t : new long[] {0, 100}) {
            touch(text, MotionEvent.ACTION_DOWN, t, 10, 10);
            touch(text, MotionEvent.ACTION_UP, t + 10, 10, 10);
        }
        assertEquals(View.VISIBLE, editor.findViewById(R.id.text_panel).getVisibility());
        ((EditText) editor.findViewById(R.id.text_input)).setText("Hello");
        editor.findViewById(R.id.text_done).performClick();
        assertEquals("Hello", text.getText().toString());
        assertEquals("Hello", sticker.getTextString());
        // Lets a second of posted work and timeouts pass before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A drag of (30, 20) must move the text and its push button by the same margins.
        int left = params(text).leftMargin, top = params(text).topMargin, pushLeft = params(push).leftMargin;
        touch(text, MotionEvent.ACTION_DOWN, 5000, 50, 50);
        touch(text, MotionEvent.ACTION_MOVE, 5050, 80, 70);
        touch(text, MotionEvent.ACTION_UP, 5100, 80, 70);
        assertEquals(left + 30, params(text).leftMargin);
        assertEquals(top + 20, params(text).topMargin);
        assertEquals(pushLeft + 30, params(push).leftMargin);

        // Drag the push button a quarter turn round the centre, twice as far out.
        int w = params(text).width, h = params(text).height;
        // cx, cy is the box centre, from its margins and size.
        float cx = params(text).leftMargin + w / 2f, cy = params(text).topMargin + h / 2f;
        // x, y is the box's bottom-right corner (cx + w/2, cy + h/2) in push's own coordinates.
        float x = cx + w / 2f - params(push).leftMargin, y = cy + h / 2f - params(push).topMargin;
        touch(push, MotionEvent.ACTION_DOWN, 9000, x, y);
        // The corner's offset from the centre, (w/2, h/2), turned a quarter and doubled becomes
        // (-h, w), so the box must rotate 90 degrees and grow to twice its width and height.
        touch(push, MotionEvent.ACTION_MOVE, 9050, x - h - w / 2f, y + w - h / 2f);
        assertEquals(90, text.getRotation(), 0.5);
        assertEquals(2 * w, params(text).width, 1);
        assertEquals(2 * h, params(text).height, 1);
        // Push then follows the turned corner (cx - h, cy + w), less 20 on each axis, within 2 px.
        assertEquals(cx - h - 20, params(push).leftMargin, 2);
        assertEquals(cy + w - 20, params(push).topMargin, 2);

        // The first item of Util.gridview sets the sticker's font name and a non-default typeface.
        Util.gridview.performItemClick(null, 0, 0);
        assertEquals("1_embosst3.ttf", sticker.getTextFontStyle());
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());

        // A tap on delete removes the sticker from the frame.
        touch(delete, MotionEvent.ACTION_DOWN, 12000, 5, 5);
        touch(delete, MotionEvent.ACTION_UP, 12010, 5, 5);
        assertEquals(-1, frame.indexOfChild(sticker));
    }

    @Test
    public void styleCallsActOnTheStickerText() {
        // A second sticker leaves the first one's calls on its own text.
        editor.findViewById(R.id.add_text).performClick();
        // SetTextType takes bold then italic; SetTextUnderline switches the paint's underline flag
        // on and off.
        sticker.SetTextType(true, false);
        assertTrue(text.getTypeface().isBold());
        sticker.SetTextType(false, true);
        assertTrue(text.getTypeface().isItalic());
        sticker.SetTextUnderline(true);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        sticker.SetTextUnderline(false);
        assertFalse((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void textAndPlaceSetByCodeSizeTheBoxAndCarryTheButtons() {
        // The box width must equal the measured right edge of the second string, "Hello world".
        sticker.SetTextString("Hi", "Hello world");
        Rect widest = new Rect();
        text.getPaint().getTextBounds("Hello world", 0, 11, widest);
        assertEquals(widest.right, params(text).width);

        // A copy of the params, moved to margins (10, 30), applied through
        // setLayoutParmasExistView.
        FrameLayout.LayoutParams moved = new FrameLayout.LayoutParams(params(text));
        moved.leftMargin = 10;
        moved.topMargin = 30;
        sticker.setLayoutParmasExistView(moved);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once posted work runs, push sits at the box's bottom-right less 20: 10 + width - 20
        // across and 30 + height - 20 down.
        assertEquals(10 + moved.width - 20, params(push).leftMargin, 1);
        assertEquals(30 + moved.height - 20, params(push).topMargin, 1);

        // viewCenteradjust puts the box at margins (100, 100), and push follows to 100 + width -
        // 20, 100 + height - 20.
        sticker.viewCenteradjust();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100 + moved.width - 20, params(push).leftMargin, 1);
        assertEquals(100 + moved.height - 20, params(push).topMargin, 1);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textSizeReadBackSetsTheSameSize() {
        float size = sticker.getTextSize();
        sticker.setTextSize(size);
        assertEquals(size, sticker.getTextSize(), 0.01);
    }

    @Test
    public void textEntrySpansEmojiAtItsXmlSize() {
        EditText input = editor.findViewById(R.id.text_input);
        // Plain text followed by People.DATA[0]'s emoji must yield exactly one EmojiconSpan.
        input.setText("Hi " + People.DATA[0].getEmoji());
        EmojiconSpan[] spans = ((Spanned) input.getText()).getSpans(0, input.length(), EmojiconSpan.class);
        assertEquals(1, spans.length);
        // The span's drawable is 32 dp wide in pixels, 64 at density 2.
        int size = Math.round(32 * editor.getResources().getDisplayMetrics().density);
        assertEquals(size, spans[0].getDrawable().getBounds().width());
    }

    @Test
    public void recentEmojiComesFirstAndReportsItsTap() {
        // The popup's click listener is replaced so the tapped emoji is captured.
        EmojiconsPopup popup = new EmojiconsPopup(frame, editor);
        Emojicon[] tapped = new Emojicon[1];
        popup.onEmojiconClickedListener = emojicon -> tapped[0] = emojicon;
        // The recents grid is built first and handed to the People grid, so a tap there lands in
        // recents.
        EmojiconRecentsGridView recents = new EmojiconRecentsGridView(editor, null, null, popup);
        EmojiconGridView people = new EmojiconGridView(editor, People.DATA, recents, popup);
        ListView page = people.rootView.findViewById(com.example.satishemojilib.R.id.Emoji_GridView);
        // Tapping the fourth People emoji reports it and puts it first in recents.
        page.getAdapter().getView(3, null, page)
                .findViewById(com.example.satishemojilib.R.id.emojicon_icon).performClick();
        assertSame(People.DATA[3], tapped[0]);
        tapped[0] = null;
        ListView list = recents.rootView.findViewById(com.example.satishemojilib.R.id.Emoji_GridView);
        assertSame(People.DATA[3], list.getAdapter().getItem(0));
        // Tapping it in recents reports it to the same listener.
        list.getAdapter().getView(0, null, list)
                .findViewById(com.example.satishemojilib.R.id.emojicon_icon).performClick();
        assertSame(People.DATA[3], tapped[0]);
    }
}

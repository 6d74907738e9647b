/*
 * Drives SlotMachineActivity under Robolectric through its visible behaviour: the delayed panel, a
 * full spin and how it is scored, the payout rules, the bet buttons, the pay table dialog and the
 * choice of theme. Time moves only when the main looper is idled, so the three-second panel delay
 * and the four-second spin finish only when a test idles for them. Singletone is a single instance
 * shared by all tests, so its TotalCash and the static creditPoints carry over between tests. The
 * spin and payout checks therefore compare values before and after, not fixed totals. Several
 * tests read the activity's package-visible sound players and image sizes directly.
 */
package valrerio.packy.fruitssl6;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.enovate.slotmachinedemo.wheel.widget.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlotMachineActivityTest {

    private final Singletone s = Singletone.getClientInstance();
    private ActivityController<SlotMachineActivity> controller;
    private SlotMachineActivity activity;

    /**
     * Subject lives on the shared singleton and subjectChoosesTheThemeSymbols changes it, so it is
     * put back after each test.
     */
    @After
    public void resetSubject() {
        s.Subject = "fruits";
    }

    private void open() {
        // Every sound resource plays as a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and first posts exist on return.
        controller = Robolectric.buildActivity(SlotMachineActivity.class).setup();
        activity = controller.get();
    }

    private static boolean released(MediaPlayer player) {
        // A player counts as released once its shadow reaches END, the state that release() moves
        // it to.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private WheelView wheel(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void startShowsPanelAfterThreeSecondsAndBackFinishes() {
        open();
        View panel = activity.findViewById(R.id.linearLayout);
        assertEquals(View.GONE, panel.getVisibility());
        // The panel stays gone until three seconds of looper time have passed.
        idle(3);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(String.valueOf(s.TotalCash), text(R.id.btnBgCreditPoints));
        assertEquals("1", text(R.id.btnBgBets));

        // Back is sent straight to onKeyDown. The activity is expected to finish, and the
        // stop-sound player it held is expected to be released once it is destroyed.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        MediaPlayer stopSound = activity.mPlayerScrollStop;
        controller.pause().stop().destroy();
        assertTrue(released(stopSound));
    }

    @Test
    public void spinScoresTheSymbolsOnScreenOnceAllWheelsLand() {
        open();
        idle(3);
        Button mix = activity.findViewById(R.id.btn_mix);
        int before = Integer.parseInt(text(R.id.btnBgCreditPoints));
        MediaPlayer shuffle = activity.mPlayerScroll;

        mix.performClick();
        // The shuffle player held before the click is expected to be released by the click.
        assertTrue(released(shuffle));
        assertEquals("1", text(R.id.btnBgGames));
        assertEquals("0", text(R.id.btnBgPaid));
        for (int id : new int[]{R.id.btn_mix, R.id.btn_bet, R.id.btn_betminus}) {
            assertFalse(activity.findViewById(id).isEnabled());
        }

        // Four seconds lets all three wheels roll and run their posted finishes; the three buttons
        // stay disabled until then.
        idle(4);
        for (int id : new int[]{R.id.btn_mix, R.id.btn_bet, R.id.btn_betminus}) {
            assertTrue(activity.findViewById(id).isEnabled());
        }
        int paid = Integer.parseInt(text(R.id.btnBgPaid));
        int after = Integer.parseInt(text(R.id.btnBgCreditPoints));
        // At bet 1, a spin that pays nothing costs one credit, and a spin that pays changes the
        // total by the paid amount alone. For example, with 100 before, paid 0 gives 99 and paid 5
        // gives 105.
        assertEquals(paid > 0 ? paid : -1, after - before);
        assertEquals(after, s.TotalCash);
        // Scoring the wheels again as they stand gives what was paid.
        assertEquals(paid, activity.getCreditPoint(wheel(R.id.slot_1).getCurrentItem()));

        mix.performClick();
        assertEquals("2", text(R.id.btnBgGames));

        activity.playWinSound();
        MediaPlayer win = activity.mPlayerWin;
        activity.playWinSound();
        assertTrue(released(win));
    }

    /**
     * Sets the three wheels directly, scores them, and returns the change in the static
     * creditPoints. Like the spin test, it passes the first wheel's item to getCreditPoint.
     */
    private int creditChange(int first, int second, int third) {
        wheel(R.id.slot_1).setCurrentItem(first);
        wheel(R.id.slot_2).setCurrentItem(second);
        wheel(R.id.slot_3).setCurrentItem(third);
        int before = SlotMachineActivity.creditPoints;
        activity.getCreditPoint(first);
        return SlotMachineActivity.creditPoints - before;
    }

    @Test
    public void payoutRulesPickTheRowOfTheBetTable() {
        open();
        int[] pays = Constants.COIN_CREDITS_BET1;
        // Expected rows at bet 1: three of symbol 0 use row 0; three of symbol 6 or of symbol 3
        // use row 3; two adjacent 3s at either end use row 4; a pair of 1 uses row 5; a lone 3 in
        // any tested position uses row 6.
        assertEquals(pays[0], creditChange(0, 0, 0));
        assertEquals(pays[3], creditChange(6, 6, 6));
        assertEquals(pays[3], creditChange(3, 3, 3));
        assertEquals(pays[4], creditChange(3, 3, 7));
        assertEquals(pays[4], creditChange(7, 3, 3));
        assertEquals(pays[5], creditChange(1, 1, 7));
        assertEquals(pays[6], creditChange(5, 3, 8));
        assertEquals(pays[6], creditChange(3, 5, 6));
        // With no pair and no 3, the spin pays nothing and one credit is lost.
        assertEquals(-1, creditChange(4, 5, 6));

        // One click moves the bet to 2, so the same pair of 1 is now paid from COIN_CREDITS_BET2:
        // 4 instead of 2.
        activity.findViewById(R.id.btn_bet).performClick();
        assertEquals(Constants.COIN_CREDITS_BET2[5], creditChange(1, 1, 7));
    }

    @Test
    public void betButtonsCycleTheBet() {
        open();
        View bet = activity.findViewById(R.id.btn_bet);
        List<MediaPlayer> clicks = new ArrayList<MediaPlayer>();
        // Plus goes 1, 2, 3 and wraps back to 1; minus, starting from 1, goes to 3 and then 2.
        for (String shown : new String[]{"2", "3", "1"}) {
            bet.performClick();
            assertEquals(shown, text(R.id.btnBgBets));
            clicks.add(activity.mPlayerPlusMins);
        }
        // Each click replaces the click-sound player; the first two are expected to be released
        // and the third is still current.
        assertTrue(released(clicks.get(0)) && released(clicks.get(1)));
        View betMinus = activity.findViewById(R.id.btn_betminus);
        for (String shown : new String[]{"3", "2"}) {
            betMinus.performClick();
            assertEquals(shown, text(R.id.btnBgBets));
        }
    }

    /**
     * Walks the view tree depth-first and collects the text of every TextView, including
     * subclasses such as Button.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void infoButtonShowsThePayTable() {
        open();
        activity.findViewById(R.id.btn_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogCreditPoints);
        assertTrue(dialog.isShowing());

        List<String> texts = new ArrayList<String>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        // A row counts as shown when some text, split on whitespace, gives exactly its three
        // amounts. For example, row 0 is "50    100    150", which splits to 50, 100 and 150.
        for (int row = 0; row < 7; row++) {
            String[] values = {String.valueOf(Constants.COIN_CREDITS_BET1[row]),
                    String.valueOf(Constants.COIN_CREDITS_BET2[row]), String.valueOf(Constants.COIN_CREDITS_BET3[row])};
            boolean shown = false;
            for (String text : texts) {
                shown |= Arrays.equals(values, text.trim().split("\\s+"));
            }
            assertTrue("row " + row, shown);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void subjectChoosesTheThemeSymbols() throws Exception {
        // Subject is set before open so the activity picks the theme while it builds its wheels.
        // "sea" expects the sea drawables, and an unknown subject expects the fruit ones.
        s.Subject = "sea";
        open();
        assertArrayEquals(new int[]{R.drawable.zz_sea_dag3, R.drawable.zz_sea_kotz, R.drawable.zz_sea_sart,
                R.drawable.zz_sea_kochav, R.drawable.zz_sea_tamnun, R.drawable.zz_sea_dol,
                R.drawable.zz_sea_dag_sus, R.drawable.zz_sea_dag1, R.drawable.zz_sea_dag2}, s.items);

        s.Subject = "unknown";
        open();
        assertArrayEquals(new int[]{R.drawable.zz_fruits_raspberry, R.drawable.zz_fruits_orange,
                R.drawable.zz_fruits_apple, R.drawable.zz_fruits_cherry, R.drawable.zz_fruits_banana,
                R.drawable.zz_fruits_pear, R.drawable.zz_fruits_pineapple, R.drawable.zz_fruits_strawberry,
                R.drawable.zz_fruits_grapes}, s.items);

        // Symbols that decode at exactly the target size are drawn as decoded.
        Bitmap decoded = BitmapFactory.decodeResource(activity.getResources(), s.items[0]);
        // Making the target size equal the decoded size means initWheel has nothing to scale.
        // initWheel is private, so it is reached through reflection.
        activity.IMAGE_WIDTH = decoded.getWidth();
        activity.IMAGE_HEIGHT = decoded.getHeight();
        Method initWheel = SlotMachineActivity.class.getDeclaredMethod("initWheel", int.class);
        initWheel.setAccessible(true);
        initWheel.invoke(activity, R.id.slot_1);
        ImageView symbol = (ImageView) wheel(R.id.slot_1).getChildAt(0);
        // The bitmap drawn in the first row is expected to still be usable, not recycled.
        assertFalse(((BitmapDrawable) symbol.getDrawable()).getBitmap().isRecycled());
    }
}

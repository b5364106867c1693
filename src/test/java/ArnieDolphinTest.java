/*
 * Drives the ArnieDolphin MIDlet end to end under headless MicroEmulator, with a fresh emulator
 * started before every test and the console captured so the tones it prints can be checked. The
 * helpers build on each other: menu reaches the menu, pick walks the cursor with menuKey, and play
 * starts a round. jumpAt and clearLevel write game fields directly before pressing keys. The
 * MIDlet runs on its own threads, so every check on game state first polls with waitFor.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs the real MIDlet in MicroEmulator's headless mode and presses keys through the canvases'
 * own handlers, with the emulator's key codes.
 */
public class ArnieDolphinTest {

    /**
     * Negative emulator key codes passed straight to the canvases' keyPressed; LEFT_SOFT and
     * RIGHT_SOFT equal FullCanvas.KEY_SOFTKEY1 and KEY_SOFTKEY2.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /**
     * Kept so restoreConsole can put back the real standard output after startApp redirects it.
     */
    final PrintStream console = System.out;
    /**
     * Receives everything the MIDlet prints, including the "Sound:" line from each Sound.play, so
     * tests can tell whether a tone played.
     */
    final ByteArrayOutputStream tones = new ByteArrayOutputStream();
    ArnieDolphin game;

    @Before
    public void startApp() {
        // Autoflush makes each println land in the buffer at once, so a check right after a tone
        // sees it.
        System.setOut(new PrintStream(tones, true));
        // The system class loader lets the cast below succeed, because the MIDlet class is then
        // the same one the test sees; the screen is 176 by 208.
        Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "176", "208", "ArnieDolphin"});
        game = (ArnieDolphin) MIDletBridge.getCurrentMIDlet();
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    /**
     * Polls every 20 ms for up to 8 seconds and fails with the awaited description; a condition
     * already true returns without sleeping.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Waits until field j reaches 5, then fires on the intro canvas and waits for state 2, the
     * menu.
     */
    void menu() throws InterruptedException {
        waitFor("splash", () -> game.j == 5);
        game.intro.keyPressed(FIRE);
        waitFor("menu", () -> game.state == 2);
    }

    /**
     * Waits until both cursor counters are back to zero, so selectno has settled before pick reads
     * it or the next key arrives.
     */
    void menuKey(int key) throws InterruptedException {
        game.intro.keyPressed(key);
        waitFor("cursor", () -> game.up == 0 && game.down == 0);
    }

    /**
     * Steps down until selectno matches; since the cursor wraps from 7 to 1, any item from 1 to 7
     * is reached from anywhere.
     */
    void pick(int item) throws InterruptedException {
        while (game.selectno != item) {
            menuKey(DOWN);
        }
        game.intro.keyPressed(FIRE);
    }

    void play() throws InterruptedException {
        menu();
        pick(1);
        waitFor("game", () -> game.display.getCurrent() == game.gameCanvas);
    }

    /** Starts a jump one frame before its hit frame, with the ring at ts1. */
    void jumpAt(int ts1) throws InterruptedException {
        // A new jump can only start once the previous one has ended, which the assert that up is 1
        // confirms.
        waitFor("jump over", () -> game.up == 0);
        game.ts1 = ts1;
        game.djani = 7;
        game.gameCanvas.keyPressed(UP);
        assertEquals(1, game.up);
    }

    /** Gives the level its target score, then FIRE on the prompt that follows. */
    void clearLevel(int score, int next) throws InterruptedException {
        // Score counts tens, so 20 means 200 points; the FIRE goes to the prompt shown once pause
        // is 1.
        game.score = score;
        waitFor("prompt", () -> game.pause == 1);
        game.gameCanvas.keyPressed(FIRE);
        assertEquals(next, game.level);
    }

    @Test
    public void startShowsLoadingThenSplashAfterTheIntroTone() throws InterruptedException {
        assertEquals(0, game.state);
        waitFor("loading screen", () -> game.display.getCurrent() == game.intro);
        waitFor("splash", () -> game.state == 1 && game.introcnt >= 5);
        // Proves that Sound.play ran at least once during the intro.
        assertTrue(tones.toString().contains("Sound:"));
    }

    @Test
    public void menuCursorWrapsAtBothEndsAndFirePicks() throws InterruptedException {
        // LEFT_SOFT leaves the splash just as FIRE does in menu.
        waitFor("splash", () -> game.j == 5);
        game.intro.keyPressed(LEFT_SOFT);
        waitFor("menu", () -> game.state == 2);
        // Up from item 1 wraps to item 7 and Down from 7 back to 1; rows are 15 pixels apart,
        // since (125 - 35) / 6 = 15.
        menuKey(UP);
        assertEquals(7, game.selectno);
        assertEquals(125, game.selecty);
        menuKey(DOWN);
        assertEquals(1, game.selectno);
        assertEquals(35, game.selecty);
        menuKey(DOWN);
        assertEquals(2, game.selectno);
        game.intro.keyPressed(FIRE);
        waitFor("Game2play", () -> game.state == 3);
    }

    @Test
    public void upJumpsThroughTheRingForTenPoints() throws InterruptedException {
        play();
        assertEquals(1, game.level);
        jumpAt(45);
        waitFor("ring scored", () -> game.fscore == 1);
        assertEquals(1, game.sccnt);
        assertEquals(0, game.miss);
    }

    @Test
    public void levelOneGoldenRingClippedAndSkippedRings() throws InterruptedException {
        play();
        game.sccnt = 5; // five clean passes in a row: the next ring is golden
        jumpAt(45);
        waitFor("golden ring scored", () -> game.fscore == 5);
        assertEquals(0, game.sccnt);
        // A jump started later hits the ring, knocking it down, and that counts as a miss.
        jumpAt(75);
        waitFor("ring knocked down", () -> game.got == 1);
        waitFor("clipped ring missed", () -> game.miss == 1);
        game.ts1 = 0; // no jump: the ring swims by
        waitFor("skipped ring missed", () -> game.miss == 2);
        assertEquals(5, game.fscore);
    }

    @Test
    public void bonusLevelsLeadToLevelTwoThenThreeWhichEndsTheGame() throws InterruptedException {
        play();
        // Clearing level 1 leads to level 4, the bonus stage.
        clearLevel(20, 4); // 200 points
        waitFor("ball hit", () -> game.fscore == 2);
        assertEquals(2, game.score);
        // The paddle's x is recorded so the wait can see it move left, and releasing the key must
        // clear the left flag.
        int lx = game.lx;
        game.gameCanvas.keyPressed(LEFT);
        waitFor("paddle moved", () -> game.lx < lx);
        game.gameCanvas.keyReleased(LEFT);
        assertEquals(0, game.left);
        game.tim = 500; // the first bonus runs its full 500 frames
        clearLevel(20, 2);
        // Level 2 needs 40, that is 400 points, and then comes the second bonus.
        clearLevel(40, 4);
        int by = game.by;
        // A change in by shows the bonus stage is running before it is cleared.
        waitFor("second bonus playing", () -> game.by != by);
        clearLevel(20, 3);
        // Reaching 60 on level 3 ends the game without any prompt.
        game.score = 60;
        waitFor("game over", () -> game.display.getCurrent() == game.gameover);
    }

    @Test
    public void rightSoftKeyPausesAndResumesAndAHiddenGamePauses() throws Exception {
        play();
        // Each RIGHT_SOFT press toggles checkPause.
        game.gameCanvas.keyPressed(RIGHT_SOFT);
        assertTrue(game.checkPause);
        game.gameCanvas.keyPressed(RIGHT_SOFT);
        assertFalse(game.checkPause);
        int ts1 = game.ts1;
        // The ring must be moving and game1 at 4 before the canvas is hidden, so the pause comes
        // from hiding the canvas.
        waitFor("ring moving", () -> game.ts1 != ts1 && game.game1 == 4);
        game.display.setCurrent(new Form("call"));
        waitFor("hidden game paused", () -> game.checkPause);
        // Going through pauseApp and startApp leaves the game in state 10, still paused, rather
        // than resuming play.
        MIDletAccess phone = MIDletBridge.getMIDletAccess(game);
        phone.pauseApp();
        phone.startApp(); // the phone resumes the MIDlet after the call
        assertEquals(10, game.state);
        assertTrue(game.checkPause);
    }

    @Test
    public void leftSoftKeyShowsMenuAndContinueResumesTheRound() throws InterruptedException {
        play();
        game.fscore = 3;
        game.miss = 2;
        // LEFT_SOFT switches to the menu at once, and picking item 1 keeps fscore and miss as they
        // were.
        game.gameCanvas.keyPressed(LEFT_SOFT);
        assertEquals(2, game.state);
        waitFor("menu", () -> game.display.getCurrent() == game.intro);
        pick(1);
        waitFor("game resumed", () -> game.display.getCurrent() == game.gameCanvas);
        assertEquals(3, game.fscore);
        assertEquals(2, game.miss);
    }

    @Test
    public void fifthMissEndsTheRoundSavesTheScoreAndPlayAgainStartsFresh() throws InterruptedException {
        play();
        // With four misses, the ring that passes unjumped is the fifth and ends the round in state
        // 15, storing 12 as the best score.
        game.fscore = 12;
        game.miss = 4;
        game.ts1 = 0; // the fifth ring swims by
        waitFor("game over", () -> game.display.getCurrent() == game.gameover);
        assertEquals(15, game.state);
        assertEquals(5, game.miss);
        assertEquals(12, game.HighScoreDisplayDB());
        game.gameover.keyPressed(FIRE);
        waitFor("menu", () -> game.display.getCurrent() == game.intro);
        // gameend set to 1 makes the next pick of item 1 reset score, misses and level instead of
        // resuming.
        assertEquals(1, game.gameend);
        pick(1);
        waitFor("fresh round", () -> game.display.getCurrent() == game.gameCanvas);
        assertEquals(0, game.fscore);
        assertEquals(0, game.miss);
        assertEquals(1, game.level);
    }

    @Test
    public void highScoreReadsZeroFirstAndIsReplacedOnlyByAHigherOne() {
        // With no stored record the best reads 0; the second End with 4 must not replace 130.
        assertEquals(0, game.HighScoreDisplayDB());
        game.fscore = 130; // 1300 points, more than a signed byte holds
        game.End();
        game.fscore = 4;
        game.End();
        assertEquals(130, game.HighScoreDisplayDB());
    }

    @Test
    public void topScoreShowsTheStoredBestAfterARestart() throws InterruptedException {
        game.fscore = 7;
        game.End();
        RecordStoreManager phoneMemory = MIDletBridge.getRecordStoreManager();
        // The restart builds a new emulator, so the old record store manager is attached again
        // before the menu is used.
        startApp(); // the phone keeps its record stores over a restart
        ((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(phoneMemory);
        menu();
        pick(5);
        waitFor("top score", () -> game.state == 5);
        assertEquals(7, game.HighScoreDisplayDB());
    }

    @Test
    public void soundOffSilencesTheGame() throws InterruptedException {
        menu();
        // Item 4 toggles sound, where 1 means off, and each FIRE flips it; clearing the buffer
        // then limits the check to tones played during the round.
        pick(4);
        waitFor("sound off", () -> game.sound == 1);
        game.intro.keyPressed(FIRE);
        waitFor("sound on", () -> game.sound == 0);
        game.intro.keyPressed(FIRE);
        waitFor("sound off", () -> game.sound == 1);
        pick(1);
        waitFor("game", () -> game.display.getCurrent() == game.gameCanvas);
        tones.reset();
        game.ts1 = 0;
        waitFor("skipped ring missed", () -> game.miss == 1);
        assertFalse(tones.toString().contains("Sound:"));
    }

    @Test
    public void infoPagesOpenFromTheMenuAndFireReturns() throws InterruptedException {
        menu();
        // Each pair is a menu item and the state it opens; FIRE returns to state 2.
        int[][] pages = {{2, 3}, {3, 4}, {6, 6}};
        for (int[] page : pages) {
            pick(page[0]);
            waitFor("page " + page[1], () -> game.state == page[1]);
            game.intro.keyPressed(FIRE);
            waitFor("menu", () -> game.state == 2);
        }
    }

    @Test
    public void exitEndsTheMidlet() throws InterruptedException {
        menu();
        pick(7);
        // Picking item 7 ends the MIDlet, so the bridge stops reporting this instance as current.
        waitFor("MIDlet ended", () -> MIDletBridge.getCurrentMIDlet() != game);
    }
}

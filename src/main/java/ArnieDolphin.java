/*
 * Runs a mobile dolphin-training game as one MIDlet whose fields hold the state shared by three
 * full-screen canvases. Intro draws the loading bar, title, menu and info screens, GameCanvas
 * draws the levels, and Gameover shows the final total. A Timer fires FieldMover every 80 ms; it
 * calls GameCanvas.scroll while state is 10 and Intro.scroll1 otherwise, and each of those moves
 * things and asks for a repaint. Menu keys raise flags that scroll1 consumes on the next tick,
 * while most game rules, collisions and scoring run inside GameCanvas.paint, so each repaint is
 * one game frame. At the end of a round Gameover compares the total with a one-byte record in a
 * RecordStore and saves it only if it is higher.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Members are public or package-visible so the nested canvases can read and change them through
 * their container reference.
 */
public class ArnieDolphin extends MIDlet
{
    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    Gameover gameover;
    /**
     * Created with the MIDlet but scheduled only in startApp.
     */
    FieldMover mover = new FieldMover(this);
    Timer timer;
    public Image imgblink, imggameover, govertext, goverface, govertile, imgbg, bullet, imgintro, loading, imgjoy;
    public int py, no, points, gameend, game, introcnt;
    public int t, r;
    public int poz[] = {10, 30, 50, 70, 10, 30, 50};
    public int poz2[] = {50, 20, 40, 30, 50, 20, 40};

    /**
     * One 200-byte scratch buffer shared by every loadSound call; each call copies what it read
     * into its own array. It must stay declared above the Sound fields, since field initializers
     * run in textual order and a null buffer would make every load fail and yield null.
     */
    byte soundBuffer[] = new byte[200];
    /**
     * Loaded while the MIDlet is constructed, before startApp. sound1 plays at the end of the
     * loading bar, sound2 to sound4 on a clean pass through ring, tube or frisbee, sound5 at game
     * over and sound6 on a miss or a struck object.
     */
    Sound sound1 = loadSound(this, "/intro.ott", soundBuffer);
    Sound sound2 = loadSound(this, "/stunt1.ott", soundBuffer);
    Sound sound3 = loadSound(this, "/stunt2.ott", soundBuffer);
    Sound sound4 = loadSound(this, "/stunt3.ott", soundBuffer);
    Sound sound5 = loadSound(this, "/over.ott", soundBuffer);
    Sound sound6 = loadSound(this, "/miss.ott", soundBuffer);
    public boolean leftFace;
    public boolean checkPause;

    /**
     * d1 to d6 are the swim frames and dj1 to dj6 the jump frames; ring2 and ring3, gring2 and
     * gring3 are the back and front halves of the plain and golden ring; fbee is the frisbee,
     * dball the bonus-level dolphin and ball the bonus ball.
     */
    public Image imgmenu, gamebg, bg1, bg2, bg3, bg4,
            d1, d2, d3, d4, d5, d6,
            dj1, dj2, dj3, dj4, dj5, dj6, dj7,
            ring, ring2, ring3, gring3, gring2, tube, fbee, fbee1, dball, dball1, ball;

    /**
     * state picks the screen: 0 loading bar, 1 title, 2 menu, 3 game description, 4 controls, 5
     * top score, 6 about, 7 exit, 10 playing, and 15 while the game-over screen is up. up, down
     * and fire are one-shot key flags; selectno is the highlighted menu item, 1 to 7, and selecty
     * the cursor offset, 35 plus 15 per step.
     */
    int state, count, j, selectx, selecty, selectno, up, down, right, left, fire, x, x1, x2, x3, x4, brax;
    /**
     * 0 means sound on and 1 means off; the in-game and game-over effects play only while it is 0.
     */
    int sound = 0;
    int fsc;
    /**
     * Per-round state shared by scroll and paint. ts1 is the x of the current ring, tube or
     * frisbee, td and ty the y of a struck ring or tube; dani and djani count swim and jump
     * frames; level is 1 to 3, or 4 for the bonus, with lev the level before it; score counts this
     * level's points, fscore the game's; sccnt counts consecutive clean passes; ringcnt and
     * ringcnt1 latch a hit or miss; trace and tr drive the rising points label; bx, by, xx, yy are
     * the bonus ball's position and speed, lx, ly the dolphin's.
     */
    public int WD, HT, bgx1, bgx2, bgx3, dani, ran, ts1, max, min, djani, miss, gone, level, trace, tr, sccnt,
            score, got, ty, pause, td, levs, bx, by, y, missed, lx, ly, xx, yy, alt, go, lev, tim, ringcnt, ringcnt1, bl, nh, fscore, game1;
    private Random mRandom; // This is a random number generator

    /**
     * Both HighScore and HighScoreDisplayDB open this store with create set, so the first read of
     * a fresh install makes an empty store.
     */
    static final String DBNAME = "Arnie20";

    /**
     * highscoretext receives HighScore's result when Gameover saves a new best; PlayAgain and the
     * game canvas constructor reset both flags.
     */
    public boolean highscorecheck = true;
    public boolean highscoretext = false;

    /**
     * Builds both long-lived canvases. GameCanvas's constructor records the screen size into WD
     * and HT, which startApp later uses to place the bonus dolphin and ball, so it has to run
     * first. Gameover is built anew each round in End.
     */
    public ArnieDolphin() {
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);

        display = Display.getDisplay(this);
    }

    /**
     * Ends the round. game 0 with gameend 1 makes the menu offer Play Again and makes the next
     * start run PlayAgain. Constructing Gameover also saves a new high score before the display
     * switches to it.
     */
    public void End() {
        game = 0;
        gameend = 1;
        gameover = new Gameover(this);
        display.setCurrent(gameover);
    }

    /**
     * Replaces the stored high score with val. Deleting and recreating the store leaves the new
     * record as the only one, and the first record added to a fresh store gets ID 1, the ID
     * HighScoreDisplayDB reads. Store errors are swallowed and the method returns true either way.
     */
    public boolean HighScore(int val) {

        RecordStore rs = null;

        byte record[] = new byte[1];
        try {
            // Opening with create=true first makes sure there is a store to delete.
            rs = RecordStore.openRecordStore(DBNAME, true);
            // deleteRecordStore throws while the store is still open, so it is closed here first.
            rs.closeRecordStore();
            rs = null;
            RecordStore.deleteRecordStore(DBNAME);
            rs = RecordStore.openRecordStore(DBNAME, true);
            // Only one byte is kept. HighScoreDisplayDB reads it back unsigned, as 0..255, which
            // holds any round's total.
            record[0] = (byte) val;
            rs.addRecord(record, 0, record.length);
            rs.closeRecordStore();
            rs = null;
        } catch (RecordStoreException e) {
        }
        return true;
    }

    /**
     * Returns the stored high score, or 0 when the store has no record 1 yet or cannot be opened.
     * The byte is read unsigned.
     */
    public int HighScoreDisplayDB() {
        RecordStore rs = null;
        try {
            // With create set, a first run finds an empty store and lands in the
            // InvalidRecordIDException branch below rather than failing.
            rs = RecordStore.openRecordStore(DBNAME, true);
            try {
                byte record[] = rs.getRecord(1);
                rs.closeRecordStore();
                rs = null;
                // Example: a stored byte of -56 reads back as 200.
                return record[0] & 0xFF;
            } catch (InvalidRecordIDException e) {
                rs.closeRecordStore();
                rs = null;
                return 0;
            }
        } catch (RecordStoreException e) {
            return 0;
        }
    }

    /**
     * Resets the per-game counters for a fresh game after a game over; Intro.paint calls it when
     * state 10 is entered with gameend set. level returns to 1, fscore to 0, and ts1 to 200 so the
     * first object scrolls in from x 200.
     */
    public void PlayAgain() {
        highscorecheck = true;
        highscoretext = false;
        alt = 0;
        gone = 0;
        go = 0;
        trace = 0;
        td = 50;
        ty = 165;
        tr = 75;
        ts1 = 200;
        max = 200;
        min = -850;
        bgx1 = 0;
        bgx2 = 0;
        bgx3 = 0;
        sccnt = 0;
        score = 0;
        miss = 0;
        dani = 0;
        djani = 0;
        pause = 0;
        up = 0;
        level = 1;
        fscore = 0;
        game1 = 0;
        selectx = 0;
        selecty = 35;
        selectno = 1;
        no = 1;
        ringcnt = 0;
        ringcnt1 = 0;
        levs = 0;
        selectx = 0;
        selecty = 35;
        selectno = 1;
    }

    /**
     * Reads one tone resource into a Sound. A single read fills at most b.length bytes and only
     * the count it returns is copied out, so the shared buffer is free for the next call. Any
     * failure, including a missing resource or an empty stream whose read returns -1 and makes the
     * array size negative, is printed and turns into a null Sound.
     */
    public static Sound loadSound(MIDlet m, String name, byte b[]) {
        DataInputStream dis = null;
        Sound s;
        int len;
        try {
            dis = new DataInputStream(m.getClass().getResourceAsStream(name));
            len = dis.read(b);
            byte temp[] = new byte[len];
            System.arraycopy(b, 0, temp, 0, temp.length);
            s = new Sound(temp, Sound.FORMAT_TONE);

            dis.close();
        } catch (Exception e) {
            e.printStackTrace();
            s = null;
        }
        return s;
    }

    /**
     * Loads every image, sets the starting menu, dolphin and ball positions, then starts the 80 ms
     * tick and shows Intro in state 0, the loading bar.
     */
    public void startApp() {
        // A phone calls startApp again when it resumes the MIDlet. The running timer and round
        // go on.
        if (timer != null) {
            return;
        }
        try {

            bullet = Image.createImage("/bullet.gif");
            imgintro = Image.createImage("/intro.gif");
            loading = Image.createImage("/loading.gif");
            imgjoy = Image.createImage("/joystick.png");
            imgmenu = Image.createImage("/bgmenu.gif");
            govertile = Image.createImage("/govertile.gif");
            govertext = Image.createImage("/govertext.gif");
            goverface = Image.createImage("/goverface.gif");
            bg1 = Image.createImage("/bg1.gif");
            bg2 = Image.createImage("/bg2.gif");
            bg3 = Image.createImage("/bg3.gif");
            d1 = Image.createImage("/d1.gif");
            d2 = Image.createImage("/d2.gif");
            d3 = Image.createImage("/d3.gif");
            d4 = Image.createImage("/d4.gif");
            d5 = Image.createImage("/d5.gif");
            d6 = Image.createImage("/d6.gif");
            dj1 = Image.createImage("/dj1.gif");
            dj2 = Image.createImage("/dj2.gif");
            dj3 = Image.createImage("/dj3.gif");
            dj4 = Image.createImage("/dj4.gif");
            dj5 = Image.createImage("/dj5.gif");
            dj6 = Image.createImage("/dj6.gif");
            dj7 = Image.createImage("/dj7.gif");
            fbee = Image.createImage("/fbee.gif");
            fbee1 = Image.createImage("/fbee1.gif");
            gring2 = Image.createImage("/gring2.gif");
            gring3 = Image.createImage("/gring3.gif");
            ring2 = Image.createImage("/ring2.gif");
            ring3 = Image.createImage("/ring3.gif");
            tube = Image.createImage("/tube.gif");
            dball = Image.createImage("/dball.gif");
            dball1 = Image.createImage("/dball1.gif");
            ball = Image.createImage("/ball.gif");

        } catch (Exception e) {
        }

        state = 0;
        count = 0;
        up = 0;
        down = 0;
        fire = 0;
        sound = 0;
        selectx = 0;
        selecty = 35;
        selectno = 1;
        no = 1;
        nh = 2;
        bl = 0;
        ringcnt = 0;
        ringcnt1 = 0;

        xx = 0;
        yy = 4;
        // Bonus-level dolphin, centred: on a 176-pixel-wide screen lx is 88 - 15 = 73, and ly sits
        // 36 pixels above the bottom.
        lx = WD / 2 - 15;
        ly = HT - 36;
        // The bonus ball starts mid-screen, 50 pixels above the bottom, falling 4 pixels a frame
        // (yy) with no sideways speed (xx).
        bx = WD / 2;
        by = HT - 50;
        ty = 165;
        td = 70;
        tr = 75;

        level = 1;

        ts1 = 200;
        max = 200;
        min = -850;

        sound1.setGain(120);
        sound2.setGain(120);
        sound3.setGain(120);

        timer = new Timer();
        // Fires FieldMover at once and then every 80 ms. One TimerTask can be scheduled only once,
        // which the early return at the top of startApp keeps from happening twice.
        timer.schedule(mover, 0L, 80L);

        display.setCurrent(intro);

    }

    /**
     * Timer task that drives both canvases from the timer's own thread. It dispatches on state
     * alone: 10 advances the game, and any other value, including 15 during game over, runs the
     * menu logic.
     */
    static class FieldMover extends TimerTask {

        private final ArnieDolphin container;

        FieldMover(ArnieDolphin container) {
            this.container = container;
        }

        public void run() {
            if (container.state == 10) {
                container.gameCanvas.scroll();
            } else {
                container.intro.scroll1();
            }
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Full-screen canvas for play. scroll, run by the timer, moves the current object and the
     * bonus dolphin and requests a repaint; paint then runs one frame of animation, collision
     * checks, scoring and level changes. Both methods are synchronized on this canvas, so a tick's
     * update never lands in the middle of a frame.
     */
    public static class GameCanvas extends FullCanvas {

        private final ArnieDolphin container;

        /**
         * Runs once, from the MIDlet constructor, so WD and HT are the canvas size from then on.
         */
        public GameCanvas(ArnieDolphin container) {
            this.container = container;
            container.highscorecheck = true;
            container.highscoretext = false;
            container.WD = this.getWidth();
            container.HT = this.getHeight();
            container.ringcnt = 0;
            container.ringcnt1 = 0;

        }

        /**
         * One game tick: while not paused it moves the object 5 pixels left and the bonus dolphin
         * 7 pixels per held direction key, then repaints.
         */
        public synchronized void scroll() {

            // game1 counts frames painted since the game screen was chosen, capped at 4. Waiting
            // for 4 keeps the first ticks, before the canvas has appeared, from being read as the
            // screen being hidden; after that, losing the screen sets the same pause flag that
            // soft key 2 toggles.
            if (container.gameCanvas.isShown() == false && container.game1 >= 4) {
                container.checkPause = true;
            } else if (container.checkPause == false) {
                container.ts1 -= 5;
                // Past x -70 the object respawns at a random x from 210 to 259. Example: nextInt()
                // % 50 = -17 becomes 17, giving ts1 = 227.
                if (container.ts1 <= -70) {
                    container.mRandom = new Random();
                    container.ts1 = container.mRandom.nextInt() % 50;
                    if (container.ts1 < 0) {
                        container.ts1 = -container.ts1;
                    }
                    container.ts1 = container.ts1 + 210;
                }
                // The bounds are checked before each 7-pixel step, so lx stops once it reaches 0
                // or WD - 15 and can pass either by up to 6 pixels.
                if (container.left == 1 && container.lx > 0) {

                    container.lx -= 7;
                }
                if (container.right == 1 && container.lx < container.WD - 15) {

                    container.lx += 7;
                }

                this.repaint();
            }
        }

        /**
         * One game frame: background, level-end checks, object and dolphin sprites, hit and miss
         * detection, the rising points label and the status bar. It changes game state as it
         * draws, so every repaint, including the one soft key 2 asks for, also advances the
         * animation.
         */
        public synchronized void paint(Graphics g) {
            DirectUtils.getDirectGraphics(g);
            g.setColor(0x000000);
            g.fillRect(0, 0, container.WD, container.HT);
            // pause is the level-end hold set below when a target is reached; it freezes the
            // background and skips all play logic until FIRE. It is separate from checkPause, the
            // user pause.
            if (container.pause == 0) {
                container.bgx1--;
                // The three layers move 1, 2 and 7 pixels a frame and each wraps back to 176 on
                // reaching 0.
                if (container.bgx1 <= 0) {
                    container.bgx1 = 176;
                }

                container.bgx2 -= 2;
                if (container.bgx2 <= 0) {
                    container.bgx2 = 176;
                }

                container.bgx3 -= 7;
                if (container.bgx3 <= 0) {
                    container.bgx3 = 176;
                }
            }

            // Each layer is drawn twice, at bgx and bgx - 176, so the two copies tile a 176-pixel
            // span with no gap as the offset wraps. Example: bgx1 = 40 puts copies at 40 and -136.
            g.drawImage(container.bg1, container.bgx1, 20, Graphics.LEFT | Graphics.TOP);
            g.drawImage(container.bg1, container.bgx1 - 176, 20, Graphics.LEFT | Graphics.TOP);

            g.drawImage(container.bg2, container.bgx2, 115, Graphics.LEFT | Graphics.TOP);
            g.drawImage(container.bg2, container.bgx2 - 176, 115, Graphics.LEFT | Graphics.TOP);

            g.drawImage(container.bg3, container.bgx3, 150, Graphics.LEFT | Graphics.TOP);
            g.drawImage(container.bg3, container.bgx3 - 176, 150, Graphics.LEFT | Graphics.TOP);


            // Targets count this level's score only, since FIRE zeroes it on every level change:
            // 20 ends level 1 and 40 ends level 2, each offering the bonus, and 60 on level 3 ends
            // the game. levs records which level the bonus follows, for the prompt shown after it.
            if ((container.level == 1) && (container.score >= 20)) {
                container.pause = 1;
                container.levs = 1;
                g.setColor(0xffffff);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("Press 'FIRE' for Bonus level", container.WD / 2, container.HT / 2, g.HCENTER | g.TOP);

            } else if ((container.level == 2) && (container.score >= 40)) {
                container.pause = 1;
                container.levs = 2;
                g.setColor(0xffffff);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("Press 'FIRE' for Bonus level", container.WD / 2, container.HT / 2, g.HCENTER | g.TOP);

            } else if ((container.level == 3) && (container.score >= 60)) {
                container.End();
            } else if ((container.level == 4) && ((container.score >= 20) || (container.tim >= 500) || (container.miss >= 1))) {
                // The bonus ends on 20 points, 500 frames or the first lost ball, whichever comes
                // first; the prompt names the level after the one levs recorded.
                container.pause = 1;

                g.setColor(0xffffff);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                if (container.levs == 1) {
                    g.drawString("Press 'FIRE' for Second level", container.WD / 2, container.HT / 2, g.HCENTER | g.TOP);
                } else if (container.levs == 2) {
                    g.drawString("Press 'FIRE' for Third level", container.WD / 2, container.HT / 2, g.HCENTER | g.TOP);
                }
            }

            if (container.pause == 0) {
                // Rings are drawn in two halves, ring2 here before the dolphin and ring3 after it
                // further down, so the dolphin appears to pass through. Once sccnt reaches 5 the
                // golden pair is used. got 1 means the ring was struck: both halves are drawn
                // together at td, which grows 10 a frame so the ring drops, and only while djani
                // is past 8 or dani is above 0.
                if (container.level == 1) {
                    if (container.sccnt < 5) {

                        if (container.djani > 8 || container.dani > 0) {
                            if (container.got == 1) {
                                container.td = container.td + 10;
                                g.drawImage(container.ring2, container.ts1, container.td, Graphics.LEFT | Graphics.TOP);
                                g.drawImage(container.ring3, container.ts1, container.td, Graphics.LEFT | Graphics.TOP);
                            } else if (container.got == 0) {
                                g.drawImage(container.ring2, container.ts1, 70, Graphics.LEFT | Graphics.TOP);
                            }
                        } else if (container.got == 0) {
                            g.drawImage(container.ring2, container.ts1, 70, Graphics.LEFT | Graphics.TOP);
                        }
                    } else {
                        if (container.djani > 8 || container.dani > 0) {
                            if (container.got == 1) {
                                container.td = container.td + 10;
                                g.drawImage(container.gring2, container.ts1, container.td, Graphics.LEFT | Graphics.TOP);
                                g.drawImage(container.gring3, container.ts1, container.td, Graphics.LEFT | Graphics.TOP);
                            } else if (container.got == 0) {
                                g.drawImage(container.gring2, container.ts1, 70, Graphics.LEFT | Graphics.TOP);
                            }
                        } else if (container.got == 0) {
                            g.drawImage(container.gring2, container.ts1, 70, Graphics.LEFT | Graphics.TOP);
                        }

                    }

                }
                // Level 2 alternates through alt between a ring at height 70 and a tube floating
                // at 165; a struck tube sinks 5 pixels a frame through ty.
                if (container.level == 2) {
                    if (container.alt == 0) {

                        if (container.sccnt < 5) {
                            if (container.djani > 8 || container.dani > 0) {
                                if (container.got == 1) {
                                    container.td = container.td + 10;
                                    g.drawImage(container.ring2, container.ts1, container.td, Graphics.LEFT | Graphics.TOP);
                                    g.drawImage(container.ring3, container.ts1, container.td, Graphics.LEFT | Graphics.TOP);
                                } else if (container.got == 0) {
                                    g.drawImage(container.ring2, container.ts1, 70, Graphics.LEFT | Graphics.TOP);
                                }
                            } else if (container.got == 0) {
                                g.drawImage(container.ring2, container.ts1, 70, Graphics.LEFT | Graphics.TOP);
                            }
                        } else {
                            g.drawImage(container.gring2, container.ts1, 70, Graphics.LEFT | Graphics.TOP);
                        }
                    } else if (container.alt == 1) {
                        if (container.djani > 12 || container.dani > 0) {
                            if (container.got == 1) {
                                container.ty = container.ty + 5;
                                g.drawImage(container.tube, container.ts1, container.ty, Graphics.LEFT | Graphics.TOP);
                            } else if (container.got == 0) {
                                g.drawImage(container.tube, container.ts1, 165, Graphics.LEFT | Graphics.TOP);
                            }
                        } else if (container.got == 0) {
                            g.drawImage(container.tube, container.ts1, 165, Graphics.LEFT | Graphics.TOP);
                        }
                    }
                }
                // Level 3 alternates between a frisbee at height 76, no longer drawn here once
                // caught (got 1), and the same tube as level 2.
                if (container.level == 3) {


                    if (container.alt == 0) {
                        if (container.got == 0) {
                            g.drawImage(container.fbee, container.ts1, 76, Graphics.LEFT | Graphics.TOP);
                        }
                    } else if (container.alt == 1) {
                        if (container.djani > 12 || container.dani > 0) {
                            if (container.got == 1) {
                                container.ty = container.ty + 5;
                                g.drawImage(container.tube, container.ts1, container.ty, Graphics.LEFT | Graphics.TOP);
                            } else if (container.got == 0) {
                                g.drawImage(container.tube, container.ts1, 165, Graphics.LEFT | Graphics.TOP);
                            }
                        } else if (container.got == 0) {
                            g.drawImage(container.tube, container.ts1, 165, Graphics.LEFT | Graphics.TOP);
                        }
                    }
                }

                // Swim cycle while no jump runs: dani counts 1 to 10, picks one of six frames at x
                // 18, and wraps to 0 on frame 10. On the bonus level the dolphin is drawn at (lx,
                // ly) with two frames over a 5-paint loop.
                if (container.up == 0 && container.level < 4) {
                    container.dani++;
                    if (container.dani >= 1 && container.dani < 3) {
                        g.drawImage(container.d1, 18, 164, Graphics.LEFT | Graphics.TOP);
                    } else if (container.dani >= 3 && container.dani < 5) {
                        g.drawImage(container.d2, 18, 154, Graphics.LEFT | Graphics.TOP);
                    } else if (container.dani >= 5 && container.dani < 7) {
                        g.drawImage(container.d3, 18, 155, Graphics.LEFT | Graphics.TOP);
                    } else if (container.dani >= 7 && container.dani < 9) {
                        g.drawImage(container.d4, 18, 164, Graphics.LEFT | Graphics.TOP);
                    } else if (container.dani == 9) {
                        g.drawImage(container.d5, 18, 153, Graphics.LEFT | Graphics.TOP);
                    } else if (container.dani == 10) {
                        g.drawImage(container.d6, 18, 164, Graphics.LEFT | Graphics.TOP);
                        container.dani = 0;
                    }
                } else if (container.up == 0 && container.level == 4) {
                    container.dani++;
                    if (container.dani >= 1 && container.dani < 3) {
                        g.drawImage(container.dball, container.lx, container.ly, Graphics.LEFT | Graphics.TOP);
                    } else if (container.dani >= 3 && container.dani <= 5) {
                        g.drawImage(container.dball1, container.lx, container.ly - 5, Graphics.LEFT | Graphics.TOP);
                    }
                    if (container.dani == 5) {
                        container.dani = 0;
                        container.up = 0;
                    }
                }

                // Jump: UP sets up to 1 and djani counts frames 1 to 30 while dani stays 0. The
                // sprite rises to y 76 and then 70 over frames 6 to 11, where the ring hangs;
                // frames 21 to 29 draw no dolphin, and frame 30 clears up so the swim cycle
                // resumes.
                if (container.up == 1 && container.level == 1) {
                    container.djani++;
                    container.dani = 0;
                    if (container.djani >= 1 && container.djani < 3) {
                        g.drawImage(container.dj1, 18, 160, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani >= 3 && container.djani < 6) {
                        g.drawImage(container.dj2, 18, 90, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani >= 6 && container.djani < 9) {
                        g.drawImage(container.dj6, 18, 76, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani >= 9 && container.djani < 12) {
                        g.drawImage(container.dj4, 18, 70, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani >= 12 && container.djani < 15) {
                        g.drawImage(container.dj5, 18, 158, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani >= 15 && container.djani < 18) {
                        g.drawImage(container.d5, 18, 153, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani >= 18 && container.djani < 21) {
                        g.drawImage(container.d6, 18, 164, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani == 30) {
                        container.djani = 0;
                        container.up = 0;
                    }
                } else if (container.up == 1 && container.level == 2) {
                    // Levels 2 and 3 end the visible jump with the dive sprite dj5 at frame 12;
                    // frame 30 also resets the tube and ring heights and got, ready for the next
                    // object.
                    container.djani++;
                    container.dani = 0;
                    if (container.djani >= 1 && container.djani < 3) {
                        g.drawImage(container.dj1, 18, 160, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani >= 3 && container.djani < 6) {
                        g.drawImage(container.dj2, 18, 90, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani >= 6 && container.djani < 9) {
                        g.drawImage(container.dj6, 18, 76, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani >= 9 && container.djani < 12) {
                        g.drawImage(container.dj4, 18, 120, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani == 12) {
                        g.drawImage(container.dj5, 18, 150, Graphics.LEFT | Graphics.TOP);
                    } else if (container.djani == 30) {
                        container.djani = 0;
                        container.up = 0;
                        container.ty = 165;
                        container.td = 50;
                        container.got = 0;
                    }
                } else if (container.up == 1 && container.level == 3) {
                    // With a frisbee, a caught one (got 1) is drawn as fbee1 beside the dolphin
                    // over frames 9 to 14, moving from y 148 to 165.
                    if (container.alt == 0) {
                        container.djani++;
                        if (container.djani >= 9 && container.djani < 12 && container.got == 1) {
                            g.drawImage(container.fbee1, 27, 148, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani >= 12 && container.djani < 15 && container.got == 1) {
                            g.drawImage(container.fbee1, 37, 165, Graphics.LEFT | Graphics.TOP);
                        }
                        if (container.djani >= 1 && container.djani < 3) {
                            g.drawImage(container.dj1, 18, 160, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani >= 3 && container.djani < 6) {
                            g.drawImage(container.dj2, 18, 90, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani >= 6 && container.djani < 9) {
                            g.drawImage(container.dj6, 18, 76, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani >= 9 && container.djani < 12) {
                            g.drawImage(container.dj4, 18, 120, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani >= 12 && container.djani < 15) {
                            g.drawImage(container.dj5, 18, 158, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani >= 15 && container.djani < 18) {
                            g.drawImage(container.d5, 18, 150, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani >= 18 && container.djani < 21) {
                            g.drawImage(container.d6, 18, 164, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani == 30) {
                            container.djani = 0;
                            container.up = 0;
                            container.got = 0;
                        }
                    } else if (container.alt == 1) {
                        container.djani++;
                        container.dani = 0;
                        if (container.djani >= 1 && container.djani < 3) {
                            g.drawImage(container.dj1, 18, 160, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani >= 3 && container.djani < 6) {
                            g.drawImage(container.dj2, 18, 90, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani >= 6 && container.djani < 9) {
                            g.drawImage(container.dj6, 18, 76, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani >= 9 && container.djani < 12) {
                            g.drawImage(container.dj4, 18, 120, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani == 12) {
                            g.drawImage(container.dj5, 18, 150, Graphics.LEFT | Graphics.TOP);
                        } else if (container.djani == 30) {
                            container.djani = 0;
                            container.up = 0;
                            container.ty = 165;
                            container.td = 50;
                            container.got = 0;
                        }
                    }
                }

                // Front halves of a ring not yet struck, drawn after the dolphin so they cover it.
                if (container.level <= 2) {
                    if (container.alt == 0) {
                        if (container.sccnt < 5) {
                            if (container.got == 0) {
                                g.drawImage(container.ring3, container.ts1, 70, Graphics.LEFT | Graphics.TOP);
                            }
                        } else if (container.got == 0) {
                            g.drawImage(container.gring3, container.ts1, 70, Graphics.LEFT | Graphics.TOP);
                        }
                    }
                }

                // Level 1 is judged on jump frame 8, while the sprite is near the ring. ts1 from
                // 25 to 49 is a clean pass: ringcnt latches it and go marks the object as jumped.
                // ts1 from 50 to 79 or 1 to 24 strikes the ring: ringcnt1 latches a miss and got
                // starts it falling. The latches make each object count once even when several
                // frames see the same ts1.
                if (container.level == 1) {
                    if (container.djani == 8 && container.ts1 < 50 && container.ts1 >= 25 && container.ringcnt == 0) {
                        container.ringcnt = 1;
                        container.gone = 1;
                        container.go = 1;
                        if (container.sound == 0) {
                            container.sound2.play(1);
                        }
                    } else if (container.djani == 8 && ((container.ts1 >= 50 && container.ts1 < 80) || (container.ts1 < 25 && container.ts1 > 0)) && container.ringcnt1 == 0) {
                        container.ringcnt1 = 1;
                        container.gone = 1;
                        container.got = 1;
                        if (container.sound == 0) {
                            container.sound6.play(1);
                        }
                    } else if (container.ts1 <= -10 && container.ts1 >= -14 && container.ringcnt1 == 0 && container.go == 0) {
                        // An object that scrolls past without a jump is a miss. ts1 falls by 5 a
                        // tick from a varying start, so it lands on exactly one value of the
                        // 5-wide window -14 to -10 on every pass; go 1 skips this for an object
                        // already jumped.
                        container.ringcnt1 = 1;
                        if (container.sound == 0) {
                            container.sound6.play(1);
                        }
                    }
                    // Past -10 the latched result is settled. A miss clears the streak, counts
                    // toward the limit of 5 that ends the game, shows the miss label (trace 3) and
                    // resets the ring. A clean pass adds to the streak and shows 10 (trace 1); the
                    // pass made while sccnt is already 5, the golden ring, shows 50 (trace 2) and
                    // starts a new streak. Example: passes 1 to 5 bring sccnt to 5, so the sixth
                    // ring is golden.
                    if (container.ts1 < -10 && container.ringcnt1 == 1) {
                        container.sccnt = 0;
                        container.miss++;
                        container.trace = 3;
                        container.got = 0;
                        container.td = 70;
                        if (container.miss >= 5) {
                            container.End();
                        }
                        container.ringcnt1 = 0;
                    } else if (container.ts1 < -10 && container.ringcnt == 1) {
                        if (container.sccnt < 5) {
                            container.sccnt++;
                            container.trace = 1;
                        } else {
                            container.sccnt = 0;
                            container.trace = 2;
                        }
                        container.ringcnt = 0;
                        container.gone = 0;
                    }
                } else if (container.level == 2) {
                    // Level 2 rings follow the same pattern with a narrower clean window, ts1 30
                    // to 44, a strike window reaching down to -19, and settlement once ts1 is
                    // below -50. Settling either result flips alt, so rings and tubes alternate.
                    if (container.alt == 0) {
                        if (container.djani == 8 && container.ts1 < 45 && container.ts1 >= 30 && container.ringcnt == 0) {
                            container.ringcnt = 1;
                            container.gone = 1;
                            container.go = 1;
                            if (container.sound == 0) {
                                container.sound2.play(1);
                            }
                        } else if (container.djani == 8 && ((container.ts1 >= 45 && container.ts1 < 80) || (container.ts1 < 30 && container.ts1 > -20)) && container.ringcnt1 == 0) {
                            container.ringcnt1 = 1;
                            container.gone = 1;
                            container.got = 1;
                            if (container.sound == 0) {
                                container.sound6.play(1);
                            }
                        } else if (container.ts1 <= -20 && container.ts1 >= -24 && container.ringcnt1 == 0 && container.go == 0) {
                            container.ringcnt1 = 1;
                            if (container.sound == 0) {
                                container.sound6.play(1);
                            }
                        }
                        if (container.ts1 < -50 && container.ringcnt1 == 1) {
                            container.sccnt = 0;
                            container.trace = 3;

                            container.miss++;
                            container.got = 0;
                            container.td = 70;
                            if (container.miss >= 5) {
                                container.End();
                            }
                            if (container.alt == 1) {
                                container.alt = 0;
                            } else if (container.alt == 0) {
                                container.alt = 1;
                            }
                            container.ringcnt1 = 0;

                        } else if (container.ts1 < -50 && container.ringcnt == 1) {
                            if (container.sccnt < 5) {
                                container.sccnt++;
                                container.trace = 1;
                            } else {
                                container.trace = 2;
                                container.sccnt = 0;
                            }
                            if (container.alt == 1) {
                                container.alt = 0;
                            } else if (container.alt == 0) {
                                container.alt = 1;
                            }
                            container.ringcnt = 0;
                            container.gone = 0;
                        }
                    } else if (container.alt == 1) {
                        // A tube is judged on frame 13, right after the dive sprite, with dani 0
                        // as it is during a jump. ts1 20 to 34 is a clean dive and plays sound3.
                        // Diving at frame 13 or swimming with dani at 7 or more while ts1 is 35 to
                        // 59 or -19 to 19 strikes the tube and starts it sinking.
                        if (container.djani == 13 && container.dani == 0 && container.ts1 < 35 && container.ts1 >= 20 && container.ringcnt == 0) {
                            container.ringcnt = 1;
                            container.gone = 1;
                            container.go = 1;
                            if (container.sound == 0) {
                                container.sound3.play(1);
                            }
                        } else if ((container.djani == 13 || container.dani >= 7) && ((container.ts1 >= 35 && container.ts1 < 60) || (container.ts1 < 20 && container.ts1 > -20)) && container.ringcnt1 == 0) {
                            container.ringcnt1 = 1;
                            container.gone = 1;
                            container.got = 1;
                            if (container.sound == 0) {
                                container.sound6.play(1);
                            }
                        } else if (container.ts1 <= -20 && container.ts1 >= -24 && container.ringcnt1 == 0 && container.go == 0) {
                            container.ringcnt1 = 1;
                            if (container.sound == 0) {
                                container.sound6.play(1);
                            }
                        }
                        if (container.ts1 < -50 && container.ringcnt1 == 1) {
                            container.sccnt = 0;
                            container.trace = 3;

                            container.miss++;
                            container.got = 0;
                            container.ty = 165;
                            if (container.miss >= 5) {
                                container.End();
                            }
                            if (container.alt == 1) {
                                container.alt = 0;
                            } else if (container.alt == 0) {
                                container.alt = 1;
                            }
                            container.ringcnt1 = 0;

                        } else if (container.ts1 < -50 && container.ringcnt == 1) {
                            if (container.sccnt < 5) {
                                container.sccnt++;
                                container.trace = 1;
                            } else {
                                container.sccnt = 0;
                            }
                            if (container.alt == 1) {
                                container.alt = 0;
                            } else if (container.alt == 0) {
                                container.alt = 1;
                            }
                            container.ringcnt = 0;
                            container.gone = 0;
                        }
                    }
                } else if (container.level == 3) {
                    // The frisbee is judged on jump frame 6. ts1 40 to 74 is a catch, which also
                    // sets got so the frisbee shows beside the dolphin; ts1 75 to 89 or 1 to 29
                    // counts as a miss.
                    if (container.alt == 0) {
                        if (container.djani == 6 && container.ts1 < 75 && container.ts1 >= 40 && container.ringcnt == 0) {
                            container.ringcnt = 1;
                            container.gone = 1;
                            container.got = 1;
                            container.go = 1;
                            if (container.sound == 0) {
                                container.sound4.play(1);
                            }
                        } else if (container.djani == 6 && ((container.ts1 >= 75 && container.ts1 < 90) || (container.ts1 < 30 && container.ts1 > 0)) && container.ringcnt1 == 0) {
                            container.ringcnt1 = 1;
                            container.gone = 1;

                            if (container.sound == 0) {
                                container.sound6.play(1);
                            }
                        } else if (container.ts1 <= -20 && container.ts1 >= -24 && container.ringcnt1 == 0 && container.go == 0) {
                            container.ringcnt1 = 1;
                            if (container.sound == 0) {
                                container.sound6.play(1);
                            }
                        }
                        if (container.ts1 < -50 && container.ringcnt1 == 1) {
                            container.sccnt = 0;

                            container.miss++;
                            container.trace = 3;
                            container.td = 70;
                            if (container.miss >= 5) {
                                container.End();
                            }
                            if (container.alt == 1) {
                                container.alt = 0;
                            } else if (container.alt == 0) {
                                container.alt = 1;
                            }
                            container.ringcnt1 = 0;

                        } else if (container.ts1 < -50 && container.ringcnt == 1) {
                            if (container.sccnt < 5) {
                                container.sccnt++;
                                container.trace = 1;
                            } else {
                                container.sccnt = 0;
                            }
                            if (container.alt == 1) {
                                container.alt = 0;
                            } else if (container.alt == 0) {
                                container.alt = 1;
                            }
                            container.ringcnt = 0;
                            container.gone = 0;
                        }
                    } else if (container.alt == 1) {
                        // Same tube rules as level 2, with a wider clean window of ts1 10 to 34.
                        if (container.djani == 13 && container.dani == 0 && container.ts1 < 35 && container.ts1 >= 10 && container.ringcnt == 0) {
                            container.ringcnt = 1;
                            container.gone = 1;
                            container.go = 1;
                            if (container.sound == 0) {
                                container.sound3.play(1);
                            }
                        } else if ((container.djani == 13 || container.dani >= 7) && ((container.ts1 >= 35 && container.ts1 < 60) || (container.ts1 < 20 && container.ts1 > -20)) && container.ringcnt1 == 0) {
                            container.ringcnt1 = 1;
                            container.gone = 1;
                            container.got = 1;
                            if (container.sound == 0) {
                                container.sound6.play(1);
                            }
                        } else if (container.ts1 == -20 && container.ringcnt1 == 0 && container.go == 0) {
                            container.ringcnt1 = 1;
                            if (container.sound == 0) {
                                container.sound6.play(1);
                            }
                        }

                        if (container.ts1 < -50 && container.ringcnt1 == 1) {
                            container.sccnt = 0;

                            container.miss++;
                            container.trace = 3;
                            container.got = 0;
                            container.ty = 165;
                            if (container.miss >= 5) {
                                container.End();
                            }
                            if (container.alt == 1) {
                                container.alt = 0;
                            } else if (container.alt == 0) {
                                container.alt = 1;
                            }
                            container.ringcnt1 = 0;

                        } else if (container.ts1 < -50 && container.ringcnt == 1) {
                            if (container.sccnt < 5) {
                                container.sccnt++;
                                container.trace = 1;
                            } else {
                                container.sccnt = 0;
                            }
                            if (container.alt == 1) {
                                container.alt = 0;
                            } else if (container.alt == 0) {
                                container.alt = 1;
                            }
                            container.ringcnt = 0;
                            container.gone = 0;
                        }
                    }
                } else if (container.level == 4) {
                    // Bonus level: a ball bounces off the walls and the dolphin, and each return
                    // is worth 2 points. tim counts frames; at 500 the hold is set, and the check
                    // at the top of the next frame shows the prompt.
                    container.tim++;
                    if (container.tim >= 500) {
                        container.pause = 1;
                    }
                    // The sideways speed flips once the ball passes x 3 or WD - 15.
                    if (container.bx > (container.WD - 15) || container.bx < 3) {

                        container.xx = -container.xx;
                    }
                    // A ball past the bottom is lost: count it and serve again from above the
                    // dolphin, falling at 5 with no sideways speed. Near the top, below the
                    // 20-pixel status bar, the ball turns back down at 8.
                    if (container.by > container.HT) {

                        container.yy = 5;
                        container.xx = 0;
                        container.lx = container.WD / 2 - 15;
                        container.bx = container.lx + 11;
                        container.by = container.HT - 50;
                        container.miss++;
                    } else if (container.by < 21) {
                        container.yy = 8;
                    }
                    container.by = container.by + container.yy;
                    container.bx = container.bx + container.xx;


                    // Two zones on the dolphin return the ball: the first 5 pixels right of lx
                    // once the ball is below HT - 37, and the next 10 once below HT - 36. A return
                    // lifts the ball 8 pixels, sends it up at 8 a frame and takes the sideways
                    // speed from where it landed, divided by 3 with Java's truncation. Example: lx
                    // = 50, bx = 56 gives xx = (56 - 75) / 3 = -6.
                    if (container.bx > container.lx && container.bx <= (container.lx + 5) && container.by > (container.HT - 37)) {
                        container.trace = 1;
                        container.by = container.by - 8;
                        container.yy = -8;
                        container.xx = (container.bx - (container.lx + 25)) / 3;
                    } else if (container.bx > (container.lx + 5) && container.bx <= (container.lx + 15) && container.by > (container.HT - 36)) {
                        container.trace = 1;
                        container.by = container.by - 8;
                        container.yy = -8;
                        container.xx = (container.bx - (container.lx + 25)) / 3;
                    }

                    g.drawImage(container.ball, container.bx, container.by, Graphics.VCENTER | Graphics.LEFT);
                }
                g.setColor(0xffffff);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // trace 1 and 2 float a label up from y 75 by 3 a frame; points are credited only
                // when tr reaches 0. Example: tr goes 72, 69, ..., 0 over 25 drawn frames, and the
                // next frame adds 1 to score and fscore, or 2 on the bonus. go is cleared then
                // too, re-arming the missed-pass check for the next object.
                if (container.trace == 1) {

                    if (container.tr > 0) {
                        container.tr = container.tr - 3;
                        // nh 0 makes the score, rather than the miss count, blink once the label
                        // is done.
                        container.nh = 0;
                        g.setColor(0xffffff);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        if (container.level == 4) {
                            g.drawString("20", 30, container.tr, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawString("10", 30, container.tr, Graphics.TOP | Graphics.LEFT);
                        }
                        g.setColor(0xffffff);
                        g.drawArc(27, container.tr - 5, 20, 20, 0, 360);

                    } else {
                        container.trace = 0;
                        container.tr = 75;
                        if (container.level == 4) {
                            container.score = container.score + 2;
                            container.fscore = container.fscore + 2;
                        } else {

                            container.score++;
                            container.fscore++;
                        }
                        container.go = 0;
                        container.bl = 0;
                    }
                } else if (container.trace == 2) {
                    if (container.tr > 0) {
                        container.tr = container.tr - 3;
                        container.nh = 0;
                        g.setColor(0xff0000);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                        g.drawString("50", 30, container.tr, Graphics.TOP | Graphics.LEFT);
                        g.setColor(0xffffff);
                        g.setColor(0xff0000);
                        g.drawArc(27, container.tr - 5, 18, 18, 0, 360);
                    } else {
                        container.trace = 0;
                        container.tr = 75;
                        container.score = container.score + 5;
                        container.fscore = container.fscore + 5;
                        container.go = 0;
                        container.bl = 0;
                    }
                } else if (container.trace == 3) {
                    // The miss label rises the same way but credits nothing; nh 1 makes the miss
                    // count blink.
                    g.setColor(0xffffff);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    if (container.tr > 0) {
                        if (container.tr == 75) {
                            container.nh = 1;
                        }
                        container.tr = container.tr - 3;
                        g.drawString("miss", 30, container.tr, Graphics.TOP | Graphics.LEFT);
                    } else {
                        container.trace = 0;
                        container.tr = 75;
                        container.go = 0;
                        container.bl = 0;
                        container.nh = 1;
                    }
                }
            }
            // The status bar is drawn last so nothing scrolled covers it; the top 20 pixels are
            // cleared each frame.
            g.setColor(0x000000);
            g.fillRect(0, 0, container.WD, 20);
            g.setColor(0xff0000);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("Miss: " + container.miss, 110, 6, g.TOP | g.LEFT);

            // Points are shown times ten, so one ring adds 10 on screen; the menu shows the stored
            // high score with the same factor.
            g.drawString("Score: " + (container.fscore * 10), 10, 6, g.TOP | g.LEFT);
            // Blink: bl returns to 0 when a label finishes, and while it is below 10 the chosen
            // number is redrawn in white. Both blocks here add to bl, so with trace 0 to 2 it
            // rises by 2 a frame and the white lasts about 5 frames.
            if (container.trace <= 2) {
                container.bl = container.bl + 1;
                if (container.bl < 10 && container.nh == 0) {
                    g.setColor(0xffffff);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("" + (container.fscore * 10), 50, 6, g.TOP | g.LEFT);

                }
            }
            if (container.trace <= 3) {
                container.bl = container.bl + 1;
                if (container.bl < 10 && container.nh == 1) {
                    g.setColor(0xffffff);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("" + container.miss, 141, 6, g.TOP | g.LEFT);
                }
            }

            if (container.checkPause) {
                g.setColor(255, 255, 255);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                g.drawString("Game Paused", container.WD / 2, container.HT / 2, g.HCENTER | g.TOP);
            }
            // Capping at 4 is enough for scroll, which only asks whether at least 4 frames have
            // been painted.
            container.game1++;
            if (container.game1 >= 4) {
                container.game1 = 4;
            }

        }

        /**
         * UP starts a jump; LEFT and RIGHT set held flags that scroll turns into movement until
         * keyReleased clears them; FIRE acts only during a level-end hold.
         */
        public void keyPressed(int keyCode) {
            switch (this.getGameAction(keyCode)) {
                case Canvas.UP:
                    // The bonus level has no jump, so UP is ignored there.
                    if (container.level < 4) {
                        container.up = 1;
                    }
                    break;

                case Canvas.LEFT:
                    container.left = 1;
                    break;

                case Canvas.RIGHT:
                    container.right = 1;
                    break;

                case Canvas.DOWN:
                    break;

                case Canvas.FIRE:
                    // Example: finishing level 2 stores lev = 2 and enters level 4; finishing that
                    // bonus gives level 3.
                    if (container.pause == 1) {
                        // leaving the bonus level returns to the level after the one played before it
                        if (container.level == 4) {

                            container.level = container.lev + 1;
                            System.out.println(container.level);
                        } else {
                            // lev remembers the finished level so the bonus can return to the one
                            // after it.
                            container.lev = container.level;
                            container.level = 4;
                        }

                        // Start the next level from a clean per-level state. fscore is left as it
                        // is.
                        container.pause = 0;
                        container.tim = 0;
                        container.gone = 0;
                        container.trace = 0;
                        container.tr = 75;
                        container.ts1 = 200;
                        container.max = 200;
                        container.min = -850;
                        container.ringcnt = 0;
                        container.ringcnt1 = 0;
                        container.bgx1 = 0;
                        container.bgx2 = 0;
                        container.bgx3 = 0;

                        container.sccnt = 0;
                        container.score = 0;
                        container.miss = 0;
                        container.dani = 0;
                        container.djani = 0;
                        container.up = 0;
                    }
                    break;

                default:
                    // right soft key
                    if (keyCode == KEY_SOFTKEY2) {
                        // While checkPause is set scroll neither moves nor repaints, so this
                        // repaint is what draws the Game Paused notice, or clears it.
                        container.checkPause = !container.checkPause;

                        this.repaint();
                    }

                    // left soft key
                    if (keyCode == KEY_SOFTKEY1) {
                        // Back to the menu mid-game. game stays 1 and gameend is unchanged, so the
                        // menu offers Continue2play and resuming skips PlayAgain.
                        container.game1 = 0;
                        container.state = 2;
                        container.display.setCurrent(container.intro);
                    }
                    break;

            }
        }

        /**
         * Clearing the held flags stops the dolphin; UP needs no release because a jump clears up
         * itself at frame 30.
         */
        public void keyReleased(int keyCode) {
            switch (this.getGameAction(keyCode)) {
                case Canvas.LEFT:
                    container.left = 0;
                    break;

                case Canvas.RIGHT:
                    container.right = 0;
                    break;

            }
        }
    }

    /**
     * Canvas for every non-game screen, chosen by state. paint draws the current screen and
     * performs that state's actions, such as playing the intro tune, exiting or handing over to
     * the game; scroll1, run by the timer, consumes the menu key flags and moves between states.
     */
    public static class Intro extends FullCanvas {

        private final ArnieDolphin container;

        public Intro(ArnieDolphin container) {
            this.container = container;
        }

        public void paint(Graphics g) {
            DirectUtils.getDirectGraphics(g);

            // count rises once per paint and paces the loading bar.
            container.count++;
            if (container.state == 0) //Loading
            {
                g.drawImage(container.loading, 0, 0, Graphics.LEFT | Graphics.TOP);

                g.setColor(255, 0, 0);
                // A red track 105 pixels wide with a black fill that grows 5 pixels a paint; at
                // count 21 the fill covers all 105 and the state moves on to the title.
                g.fillRect(39, 194, 105, 8);

                g.setColor(0, 0, 0);
                g.fillRect(39, 194, container.count * 5, 8);
                // The intro tune starts one paint before the title appears.
                if (container.count == 20) {
                    container.sound1.play(1);
                }
                if (container.count > 20) {
                    container.state = 1;
                    container.count = 0;
                    container.j = 0;
                }
            } else if (container.state == 1) //Intro
            {
                g.setColor(0x00E4F5FA);
                g.fillRect(0, 0, container.WD, container.HT);
                g.setColor(0x000000);
                g.drawImage(container.imgintro, 0, 0, Graphics.LEFT | Graphics.TOP);

                g.setColor(255, 255, 255);
                // introcnt runs 1 to 11 and back to 0, and the joystick picture is skipped at 5
                // and 10, so it blinks.
                container.introcnt++;
                if (container.introcnt % 5 == 0) {
                } else {
                    g.drawImage(container.imgjoy, 40, 180, Graphics.LEFT | Graphics.TOP);
                }
                if (container.introcnt > 10) {
                    container.introcnt = 0;
                }
                // j 5 marks the title as shown; scroll1 leaves for the menu on FIRE only when it
                // sees this.
                container.j = 5;
            } else if (container.state == 2) //mainmenu
            {
                // Every menu paint stops the intro and stunt sounds.
                container.sound1.stop();
                container.sound2.stop();
                container.sound3.stop();
                container.x = 0;

                g.drawImage(container.imgmenu, 0, 0, Graphics.LEFT | Graphics.TOP);


                // The bullet marks the selected item: selecty 35 puts it at y 64, beside the first
                // label at 65, and each item sits 15 lower.
                g.drawImage(container.bullet, container.selectx + 30, container.selecty + 29, Graphics.LEFT | Graphics.TOP);
                g.setColor(0x000000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                // The first label depends on game first: Continue2play while a game was left
                // through the soft key, Play Again after a game over, Start2play before any game.
                // Throughout the menu red marks the selected item.
                if (container.gameend == 1) {
                    if (container.game == 1) {

                        if (container.selectno == 1) {
                            g.setColor(0xFF0000);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Continue2play", 70, 65, Graphics.LEFT | Graphics.TOP);
                        } else {
                            g.setColor(0x000000);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Continue2play", 70, 65, Graphics.LEFT | Graphics.TOP);
                        }

                    } else {
                        if (container.selectno == 1) {
                            g.setColor(0xFF0000);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Play Again", 70, 65, Graphics.LEFT | Graphics.TOP);
                        } else {
                            g.setColor(0x000000);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Play Again", 70, 65, Graphics.LEFT | Graphics.TOP);
                        }
                    }
                }
                if (container.gameend != 1) {
                    if (container.game == 1) {

                        if (container.selectno == 1) {
                            g.setColor(0xFF0000);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Continue2play", 70, 65, Graphics.LEFT | Graphics.TOP);
                        } else {
                            g.setColor(0x000000);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Continue2play", 70, 65, Graphics.LEFT | Graphics.TOP);
                        }

                    } else {
                        if (container.selectno == 1) {
                            g.setColor(0xFF0000);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Start2play", 70, 65, Graphics.LEFT | Graphics.TOP);
                        } else {
                            g.setColor(0x000000);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                            g.drawString("Start2play", 70, 65, Graphics.LEFT | Graphics.TOP);
                        }
                    }
                }
                if (container.selectno == 2) {
                    g.setColor(0xFF0000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Game2play", 70, 80, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.setColor(0x000000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Game2play", 70, 80, Graphics.LEFT | Graphics.TOP);
                }

                if (container.selectno == 3) {
                    g.setColor(0xFF0000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("How2play", 70, 95, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.setColor(0x000000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("How2play", 70, 95, Graphics.LEFT | Graphics.TOP);
                }

                // sound 0 means on.
                if (container.sound == 0) {
                    if (container.selectno == 4) {
                        g.setColor(0xFF0000);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.drawString("Sound(on)", 70, 110, Graphics.LEFT | Graphics.TOP);
                    } else {
                        g.setColor(0x000000);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.drawString("Sound(on)", 70, 110, Graphics.LEFT | Graphics.TOP);
                    }

                } else {
                    if (container.selectno == 4) {
                        g.setColor(0xFF0000);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.drawString("Sound(off)", 70, 110, Graphics.LEFT | Graphics.TOP);
                    } else {
                        g.setColor(0x000000);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                        g.drawString("Sound(off)", 70, 110, Graphics.LEFT | Graphics.TOP);
                    }

                }

                if (container.selectno == 5) {
                    g.setColor(0xFF0000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Top score", 70, 125, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.setColor(0x000000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Top score", 70, 125, Graphics.LEFT | Graphics.TOP);
                }

                if (container.selectno == 6) {
                    g.setColor(0xFF0000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("About", 70, 140, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.setColor(0x000000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("About", 70, 140, Graphics.LEFT | Graphics.TOP);
                }

                if (container.selectno == 7) {
                    g.setColor(0xFF0000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Exit", 70, 155, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.setColor(0x000000);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Exit", 70, 155, Graphics.LEFT | Graphics.TOP);
                }

            } else if (container.state == 3) //Game2play
            {


                g.drawImage(container.imgmenu, 0, 0, Graphics.LEFT | Graphics.TOP);
                g.setColor(0x000000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("Game2play ", this.getWidth() / 2 - 30, 50, Graphics.HCENTER | Graphics.TOP);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("You have signed up as a", 25, 65, Graphics.LEFT | Graphics.TOP);
                g.drawString("dolphin trainer. Train Arnie to", 25, 80, Graphics.LEFT | Graphics.TOP);
                g.drawString("do tricks. Help him jump ", 25, 95, Graphics.LEFT | Graphics.TOP);
                g.drawString("through multiple rings,dive ", 25, 110, Graphics.LEFT | Graphics.TOP);
                g.drawString("into floating tubes. Train Arnie", 25, 125, Graphics.LEFT | Graphics.TOP);
                g.drawString("to bounce the ball with his", 25, 140, Graphics.LEFT | Graphics.TOP);
                g.drawString("bottlenose and catch frisbees", 25, 155, Graphics.LEFT | Graphics.TOP);
                g.drawString("when thrown in the air.", 25, 170, Graphics.LEFT | Graphics.TOP);



            } else if (container.state == 4) //How2play
            {
                g.drawImage(container.imgmenu, 0, 0, Graphics.LEFT | Graphics.TOP);
                g.setColor(0x000000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("How2play ", this.getWidth() / 2 - 30, 50, Graphics.HCENTER | Graphics.TOP);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("Dive: Up or 2  ", 30, 65, Graphics.LEFT | Graphics.TOP);
                g.drawString("Bonus Level:", 30, 80, Graphics.LEFT | Graphics.TOP);
                g.drawString("Move Right: Right or 6", 30, 95, Graphics.LEFT | Graphics.TOP);
                g.drawString("Move Left: Left or 4", 30, 110, Graphics.LEFT | Graphics.TOP);
                g.drawString("Bonus level appears after", 30, 125, Graphics.LEFT | Graphics.TOP);
                g.drawString("every level. Watch out for", 30, 140, Graphics.LEFT | Graphics.TOP);
                g.drawString("the Golden Ring after diving", 30, 155, Graphics.LEFT | Graphics.TOP);
                g.drawString("through 5 consecutive rings.", 30, 170, Graphics.LEFT | Graphics.TOP);




            } else if (container.state == 5) //highscore
            {
                g.drawImage(container.imgmenu, 0, 0, Graphics.LEFT | Graphics.TOP);
                g.setColor(0x000000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                // The stored byte times ten, matching the in-game score display.
                g.drawString("You Scored: " + (container.HighScoreDisplayDB() * 10), this.getWidth() / 2, 90, Graphics.HCENTER | Graphics.TOP);



            } else if (container.state == 6) //About
            {
                g.drawImage(container.imgmenu, 0, 0, Graphics.LEFT | Graphics.TOP);
                g.setColor(0x000000);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawString("About", this.getWidth() / 2 - 30, 50, Graphics.HCENTER | Graphics.TOP);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("Copyright \u00a9 Sample Studio Ltd.", 30, 65, Graphics.LEFT | Graphics.TOP);
                g.drawString("For any enquiries, send", 30, 80, Graphics.LEFT | Graphics.TOP);
                g.drawString("an email to ", 30, 95, Graphics.LEFT | Graphics.TOP);
                g.drawString("support@samplestudio.example.", 30, 110, Graphics.LEFT | Graphics.TOP);
                g.drawString("Visit us at ", 30, 125, Graphics.LEFT | Graphics.TOP);
                g.drawString("www.samplestudio.example.", 30, 140, Graphics.LEFT | Graphics.TOP);



            } else if (container.state == 7) {
                // Choosing Exit reaches this on the next paint; notifyDestroyed ends the MIDlet.
                container.destroyApp(false);
                container.notifyDestroyed();
            } else if (container.state == 10) {
                // After a game over PlayAgain resets the game; otherwise the state from startApp
                // or the left game is used. game 1 turns the first menu label into Continue2play,
                // and game1 0 restarts scroll's grace frames. From now the timer calls
                // GameCanvas.scroll instead of scroll1.
                if (container.gameend == 1) {
                    container.PlayAgain();
                    container.gameend = 0;
                }
                container.game = 1;
                container.game1 = 0;
                container.display.setCurrent(container.gameCanvas);
            }
        }

        /**
         * Menu tick: applies the up, down and fire flags, clearing each one it uses so a key press
         * moves one step, then repaints, which drives every Intro animation.
         */
        public void scroll1() {
            // Up and down wrap: above item 1 is item 7 with selecty 125, that is 35 + 6 × 15, and
            // below item 7 is item 1.
            if (container.up == 1 && container.state == 2 && container.selectno > 1) {
                container.selectno--;
                container.up = 0;
                container.selecty -= 15;
            } else if (container.up == 1 && container.state == 2 && container.selectno == 1) {
                container.selectno = 7;
                container.up = 0;
                container.selecty = 125;
            }
            if (container.down == 1 && container.state == 2 && container.selectno < 7) {
                container.selectno++;
                container.down = 0;
                container.selecty += 15;
            } else if (container.down == 1 && container.state == 2 && container.selectno == 7) {
                container.selectno = 1;
                container.down = 0;
                container.selecty = 35;
            }

            // Only the first matching case runs. On the menu FIRE opens the selected item; on an
            // info screen selectno still names that item, so FIRE returns to the menu. Item 4 only
            // flips sound.
            if (container.fire == 1 && container.j == 5) {
                container.state = 2;
                container.j = 0;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 2 && container.selectno == 1) {
                container.state = 10;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 2 && container.selectno == 2) {
                container.state = 3;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 3 && container.selectno == 2) {
                container.state = 2;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 2 && container.selectno == 3) {
                container.state = 4;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 4 && container.selectno == 3) {
                container.state = 2;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 2 && container.selectno == 4 && container.sound == 0) {
                container.sound = 1;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 2 && container.selectno == 4 && container.sound == 1) {
                container.sound = 0;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 2 && container.selectno == 5) {
                container.state = 5;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 5 && container.selectno == 5) {
                container.state = 2;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 2 && container.selectno == 6) {
                container.state = 6;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 6 && container.selectno == 6) {
                container.state = 2;
                container.fire = 0;
            } else if (container.fire == 1 && container.state == 2 && container.selectno == 7) {
                container.state = 7;
            }
            this.repaint();
        }

        /**
         * Keys only raise flags, which scroll1 acts on within one 80 ms tick; soft key 1 works as
         * FIRE.
         */
        public void keyPressed(int keyCode) {
            switch (this.getGameAction(keyCode)) {
                case Canvas.UP:
                    if (container.up == 0) {
                        container.up = 1;
                    }
                    break;
                case Canvas.DOWN:
                    if (container.down == 0) {
                        container.down = 1;
                    }
                    break;
                case Canvas.FIRE:
                    if (container.fire == 0) {
                        container.fire = 1;
                    }
                    break;
                default:
                    // left soft key
                    if (keyCode == KEY_SOFTKEY1) {
                        if (container.fire == 0) {
                            container.fire = 1;
                        }
                    }
            }
        }
    }

    /**
     * Final screen. Its constructor does the round-end bookkeeping, paint shows the total, and
     * FIRE or soft key 1 returns to the menu with Play Again offered.
     */
    public static class Gameover extends FullCanvas {

        private final ArnieDolphin container;

        public Gameover(ArnieDolphin container) {
            this.container = container;
            container.gameend = 1;
            container.game = 0;
            // state 15 matches no case in scroll1 or Intro.paint, so the timer's ticks change
            // nothing while this screen is up.
            container.state = 15;
            container.fsc = container.HighScoreDisplayDB();
            // fsc is the total read back from the store. The new total is saved only if it is
            // higher.
            if (container.fsc < container.fscore) {
                container.highscoretext = container.HighScore(container.fscore);
            }
            // The game-over tune plays only with sound on, after any stunt sounds still playing
            // are stopped.
            if (container.sound == 0) {
                container.sound2.stop();
                container.sound3.stop();
                container.sound4.stop();
                container.sound5.play(1);
            }
        }

        /**
         * Draws the tiled backdrop, face and title, then the final total times ten.
         */
        public void paint(Graphics g) {


            g.setColor(0x00E4F5FA);
            g.fillRect(0, 0, container.WD, container.HT);

            g.setColor(0x000000);
            g.drawImage(container.govertile, 0, 0, Graphics.LEFT | Graphics.TOP);
            g.drawImage(container.govertile, 0, 70, Graphics.LEFT | Graphics.TOP);

            g.drawImage(container.govertile, 0, 140, Graphics.LEFT | Graphics.TOP);


            g.drawImage(container.goverface, 0, 110, Graphics.LEFT | Graphics.TOP);


            g.drawImage(container.govertext, 0, 25, Graphics.LEFT | Graphics.TOP);


            g.setColor(0xffffff);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString("Score: " + (container.fscore * 10), container.WD / 2, 86, g.HCENTER | g.TOP);


        }

        /**
         * Both keys lead back to the menu; gameend 1 with game 0 makes it offer Play Again, and
         * choosing that runs PlayAgain.
         */
        public void keyPressed(int keyCode) {
            switch (this.getGameAction(keyCode)) {
                case Canvas.FIRE:
                    container.gameend = 1;
                    container.game = 0;
                    container.game1 = 0;
                    container.state = 2;
                    container.display.setCurrent(container.intro);
                    break;
                default:
                    // left soft key
                    if (keyCode == KEY_SOFTKEY1) {
                        container.gameend = 1;
                        container.game = 0;
                        container.game1 = 0;
                        container.state = 2;
                        container.display.setCurrent(container.intro);
                    }

                    break;
            }
        }
    }
}

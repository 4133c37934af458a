/*
 * Drives the app end to end under Robolectric. A loopback HTTP server serves the beat zips, and a
 * catalog of four beats is written into a temporary folder that the storage.root property points
 * at. Beats 0 and 3 download fine, beat 1 gets a 404, and beat 2 points at a closed port, so each
 * download outcome has a row to tap. Background work is seen only while await sleeps and idles the
 * main looper, where the callback executor posts its tasks. Most tests start from main() or
 * beatScreen(), which go through the splash screen the way a launch does.
 */
package com.cynelix.beatmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beat.fragment.SideFragment;
import app.beat.util.AppConfig;
import app.beat.util.Logger;
import app.main.DownloadCompleteListener;
import app.request.DownloadTask;
import app.request.Request;
import app.request.RequestBuilder;
import app.task.FileDeleteTask;

import com.cynelix.beatmaker.activity.BeatActivity;
import com.cynelix.beatmaker.activity.MainActivity;
import com.cynelix.beatmaker.activity.SplashActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;

import downloader.DownloadError;
import downloader.RequestStatus;
import downloader.core.RequestDefaults;
import downloader.core.RequestRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** What the app does, from its start, against a catalog and zips of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class BeatMakerTest {

    /**
     * A fresh folder per test, so beat folders and downloads from one test never reach the next.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private HttpServer server;
    private String url;
    private File catalog;
    /**
     * Kept so backShowsTheInterstitialAndLeaves can drive the pad screen through the rest of its
     * lifecycle.
     */
    private ActivityController<BeatActivity> beatController;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. The cached pool keeps the stalled response from
        // holding up other exchanges.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Declares 1000 bytes, sends only 10, then holds the exchange for one second. A read
            // timeout below that therefore fails mid-body with a partial file on disk.
            if (path.equals("/stall.zip")) {
                exchange.sendResponseHeaders(200, 1000);
                exchange.getResponseBody().write(new byte[10]);
                exchange.getResponseBody().flush();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            } else if (path.equals("/id0.zip") || path.equals("/id3.zip")) {
                // Builds a zip of a0.wav to a11.wav, 64 zero bytes each, matching the file names
                // of side A in the catalog.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    for (int i = 0; i < 12; i++) {
                        zip.putNextEntry(new ZipEntry("a" + i + ".wav"));
                        zip.write(new byte[64]);
                    }
                }
                exchange.sendResponseHeaders(200, bytes.size());
                exchange.getResponseBody().write(bytes.toByteArray());
            } else {
                // A length of -1 means no response body, so the client sees a bare 404.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        int closedPort;
        // Binds a free port and closes it at once, so a later connection there is refused and
        // counts as a connection error.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // By index: beat 0 downloads, beat 1 gets a 404, beat 2 is refused, and beat 3 downloads.
        String[] urls = {url + "id0.zip", url + "missing.zip", "http://127.0.0.1:" + closedPort + "/id2.zip", url + "id3.zip"};
        StringBuilder json = new StringBuilder("{\"beats\": [");
        for (int b = 0; b < urls.length; b++) {
            // Beat b gets id "idb" and name "Beat b", the values the tests match on.
            json.append(b == 0 ? "" : ",").append("{\"id\": \"id").append(b).append("\", \"name\": \"Beat ").append(b)
                    .append("\", \"beatsUrl\": \"").append(urls[b]).append("\", \"sideA\": [");
            for (int i = 0; i < 12; i++) {
                // Pad 0 is RED in capitals and is the only pad with repeat true. Pad 1 is orange,
                // which the pad test expects to leave without a background. The rest are green.
                String colour = i == 0 ? "RED" : i == 1 ? "orange" : "green";
                json.append(i == 0 ? "" : ",").append("{\"filename\": \"a").append(i).append(".wav\", \"repeat\": ")
                        .append(i == 0).append(", \"background\": \"").append(colour).append("\"}");
            }
            json.append("], \"sideB\": [");
            // Side B holds 11 samples, so its last player slot stays empty.
            for (int i = 0; i < 11; i++) {
                json.append(i == 0 ? "" : ",").append("{\"filename\": \"b").append(i).append(".wav\", \"repeat\": false, \"background\": \"blue\"}");
            }
            json.append("]}");
        }
        // The catalog sits in a folder of this name below the storage root, which is set just
        // after.
        catalog = new File(storage.newFolder("drum-samples.example"), "beats.json");
        Files.write(catalog.toPath(), json.append("]}").toString().getBytes());
        System.setProperty("storage.root", storage.getRoot().getPath());
        // Every media source reports a 1000 ms duration and no preparation delay, so players start
        // and advance only as the looper is idled.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Turns logging on so tests can read results back through ShadowLog tags.
        Logger.enabled = true;
    }

    @After
    public void tearDown() {
        // Stops at once, with no grace period for open exchanges.
        server.stop(0);
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 seconds, idling the main looper each round
     * so posted callbacks run. The final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static SplashActivity splash() {
        // setup() runs create, start and resume, so the splash begins loading the catalog.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static MainActivity main() throws InterruptedException {
        SplashActivity splash = splash();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // MainActivity is built from the intent the splash itself started, so its extras match a
        // real launch.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static File beatFolder(String id) {
        // The folder a beat unpacks into. Its existence is what the list shows as downloaded, as
        // the icon test checks.
        return new File(AppConfig.getBeatsDirectory(RuntimeEnvironment.getApplication()), id);
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.rec_beatName);
        // Only rows that have been laid out have a view holder, so this works for positions
        // already on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        view.performClick();
        // Idles the looper after the click, so dialogs and posted work settle before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was created from, which tells which icon an ImageView
        // shows.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static Intent awaitStarted(MainActivity main) throws InterruptedException {
        // Waits for the next started intent and consumes it, so a later call sees only later
        // starts.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens beat 0's pad screen with the intent the list builds. */
    private BeatActivity beatScreen() throws InterruptedException {
        // The existing folder makes beat 0 count as downloaded, so the tap opens it without a
        // download.
        beatFolder("id0").mkdirs();
        MainActivity main = main();
        row(main, 0).performClick();
        // The tap builds the intent, and the activity is then created from it as a real start
        // would be.
        beatController = Robolectric.buildActivity(BeatActivity.class, awaitStarted(main)).setup();
        BeatActivity beat = beatController.get();
        // Idles once more so both pages and their grids are laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return beat;
    }

    private static RecyclerView grid(BeatActivity beat, int side) {
        for (androidx.fragment.app.Fragment fragment : beat.getSupportFragmentManager().getFragments()) {
            // Every fragment here is cast to SideFragment; a fragment of any other kind would fail
            // the cast.
            if (((SideFragment) fragment).side == side) {
                return ((SideFragment) fragment).recyclerView;
            }
        }
        throw new AssertionError("no page for side " + side);
    }

    private static void touch(RecyclerView grid, int action, int pad) {
        View child = grid.getLayoutManager().findViewByPosition(pad);
        // Targets the pad's centre in the grid's own coordinates.
        MotionEvent event = MotionEvent.obtain(0, 0, action, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
    }

    @Test
    public void catalogLoadsAndOpensTheList() throws InterruptedException {
        SplashActivity splash = splash();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Once the catalog has parsed, the splash starts MainActivity and finishes itself.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Index 3 of the parsed catalog is the fourth beat written in setUp.
        assertEquals("Beat 3", AppConfig.currentBeats.getBeats().get(3).getName());
    }

    @Test
    public void missingOrOversizedCatalogShowsTheConnectionToast() throws Exception {
        // The first round runs with no catalog and the second with a zero-filled one of 1048577
        // bytes; both must stop at the toast.
        for (boolean missing : new boolean[] {true, false}) {
            if (missing) {
                catalog.delete();
            } else {
                // Recreates the catalog deleted in the first round, one byte over 1048576.
                Files.write(catalog.toPath(), new byte[1048577]);
            }
            // Counted before the start, so await waits for this round's toast and not the previous
            // one.
            int toasts = ShadowToast.shownToastCount();
            SplashActivity splash = splash();
            await(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
            assertFalse(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void trailingContentAfterTheCatalogIsRejected() throws Exception {
        // Valid JSON followed by a second value.
        Files.write(catalog.toPath(), "{\"beats\": []} []".getBytes());
        // The exception must come from splash() or from the looper that await idles. If it never
        // came, await(() -> false) would end in an AssertionError instead.
        assertThrows(JsonSyntaxException.class, () -> {
            splash();
            await(() -> false);
        });
    }

    @Test
    public void listShowsEachBeatWithItsDownloadIcon() throws InterruptedException {
        // Only beat 1 has its folder, so only its row shows the done icon.
        beatFolder("id1").mkdirs();
        MainActivity main = main();
        assertEquals("Beat 0", ((TextView) row(main, 0).findViewById(R.id.beatName)).getText().toString());
        assertEquals(R.drawable.download, icon(row(main, 0).findViewById(R.id.imgDownload)));
        assertEquals(R.drawable.download_done, icon(row(main, 1).findViewById(R.id.imgDownload)));
        // A larger top for row 0 means it is laid out below row 1.
        assertTrue(row(main, 0).getTop() > row(main, 1).getTop());
    }

    @Test
    public void tappingAMissingBeatDownloadsUnpacksAndOpensIt() throws InterruptedException {
        MainActivity main = main();
        // Beat 0 has no folder, so the tap starts a download.
        row(main, 0).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The user cannot dismiss the progress dialog while the download runs.
        assertFalse(shadowOf(progress).isCancelable());
        Intent opened = awaitStarted(main);
        assertEquals(BeatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("position", -1));
        // a11.wav is the last entry of the served zip, so its presence means the unpack reached
        // the end.
        assertTrue(new File(beatFolder("id0"), "a11.wav").exists());
        // The downloaded zip, named after the folder, is gone once unpacked.
        assertFalse(new File(beatFolder("id0").getPath() + ".zip").exists());
        assertFalse(progress.isShowing());
        // The dialog is dismissed but keeps its last progress text.
        assertEquals("100%", ((TextView) progress.findViewById(R.id.txtProgress)).getText().toString());
        assertEquals(R.drawable.download_done, icon(row(main, 0).findViewById(R.id.imgDownload)));
    }

    @Test
    public void failedDownloadsReachOnErrorWithTheirFlag() throws InterruptedException {
        MainActivity main = main();
        // Beat 1's URL returns 404.
        row(main, 1).performClick();
        // The error flags are read back from log tags written when the error arrives.
        await(() -> !ShadowLog.getLogsForTag("isServerError").isEmpty());
        assertEquals("true", ShadowLog.getLogsForTag("isServerError").get(0).msg);
        assertEquals("false", ShadowLog.getLogsForTag("isConnectionError").get(0).msg);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The failed request has been released from the registry.
        assertTrue(RequestRegistry.getInstance().requests.isEmpty());
        // Beat 2 targets the closed port, so the connection is refused.
        row(main, 2).performClick();
        // This waits for a second entry under the tag, since the 404 above wrote the first.
        await(() -> ShadowLog.getLogsForTag("isConnectionError").size() == 2);
        assertEquals("true", ShadowLog.getLogsForTag("isConnectionError").get(1).msg);
        assertTrue(RequestRegistry.getInstance().requests.isEmpty());
    }

    @Test
    public void cancelledRequestGetsNoErrorAndUnsetTimeoutsTakeTheDefaults() throws InterruptedException {
        MainActivity main = main();
        // The builder leaves both timeouts at 0, so the request takes the defaults.
        Request request = new Request(new RequestBuilder(url + "missing.zip", "x.zip", main.beatsDir.getPath()));
        assertEquals(RequestDefaults.INSTANCE.getConnectTimeout(), request.connectTimeout);
        assertEquals(RequestDefaults.INSTANCE.getReadTimeout(), request.readTimeout);
        request.completeListener = new DownloadCompleteListener(main, AppConfig.currentBeats.getBeats().get(1));
        // Marked cancelled before the error arrives.
        request.status = RequestStatus.CANCELLED;
        request.deliverError(new DownloadError());
        // Idles the looper in case delivery is posted there; even then nothing may be logged.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("isServerError").isEmpty());
        assertEquals(RequestStatus.CANCELLED, request.status);
    }

    @Test
    public void rewardedVideoWithTheRewardDownloadsTheBeat() throws InterruptedException {
        MainActivity main = main();
        // The rewarded ad is set to grant its reward when shown.
        main.mRewardedVideoAd.setRewardOnShow(true);
        // Beat 3 has no folder, and the tap shows the reward prompt first.
        row(main, 3).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Watch Reward Video to download beats?", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Accepting shows the video, and its reward starts the download.
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(prompt.isShowing());
        assertEquals(3, awaitStarted(main).getIntExtra("position", -1));
        assertTrue(new File(beatFolder("id3"), "a0.wav").exists());
    }

    @Test
    public void rewardedPromptNoCancelsAndNoRewardOrNoVideoDecide() throws InterruptedException {
        MainActivity main = main();
        row(main, 3).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // No only dismisses: the same dialog stays the latest, so nothing else opened.
        click(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(prompt.isShowing());
        assertSame(prompt, ShadowDialog.getLatestDialog());

        row(main, 3).performClick();
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // Yes without a reward leads to no new dialog and no request, and the ad is still loaded.
        click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(RequestRegistry.getInstance().requests.isEmpty());
        assertTrue(main.mRewardedVideoAd.isLoaded());

        // A fresh ad instance that has not loaded, so no video can be offered.
        main.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(main);
        row(main, 3).performClick();
        // The dialog shown now is the progress dialog, not a prompt, and the beat downloads
        // straight away.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(3, awaitStarted(main).getIntExtra("position", -1));
    }

    @Test
    public void openingADownloadedBeatAlternatesTheInterstitials() throws InterruptedException {
        beatFolder("id1").mkdirs();
        MainActivity main = main();
        // The two interstitial objects before any opening, compared by identity below.
        Object facebook = main.facebookAd;
        Object google = main.interstitialAd;
        row(main, 1).performClick();
        assertEquals(1, awaitStarted(main).getIntExtra("position", -1));
        // The first opening replaced facebookAd and left interstitialAd alone.
        assertNotSame(facebook, main.facebookAd);
        assertSame(google, main.interstitialAd);
        facebook = main.facebookAd;
        // The second opening uses the other one, so this time interstitialAd is replaced and
        // facebookAd kept.
        row(main, 1).performClick();
        awaitStarted(main);
        assertNotSame(google, main.interstitialAd);
        assertSame(facebook, main.facebookAd);
    }

    @Test
    public void padScreenShowsTwoSidesOfColouredPads() throws InterruptedException {
        BeatActivity beat = beatScreen();
        assertEquals("Beat 0", beat.getTitle().toString());
        TabLayout tabs = beat.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("B", tabs.getTabAt(1).getText().toString());
        RecyclerView grid = grid(beat, 0);
        // Three pads per row, and side A holds 12 samples.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(12, grid.getAdapter().getItemCount());
        // Pad 0 was RED in capitals and still gets red_bg; pad 1, orange, gets no background.
        assertEquals(R.drawable.red_bg, shadowOf(grid.getLayoutManager().findViewByPosition(0).getBackground()).getCreatedFromResId());
        assertNull(grid.getLayoutManager().findViewByPosition(1).getBackground());
        assertEquals(R.drawable.blue_bg, shadowOf(grid(beat, 1).getLayoutManager().findViewByPosition(0).getBackground()).getCreatedFromResId());
        // A press on the pager itself is not consumed.
        assertFalse(beat.viewPager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void touchingAndSlidingPlaysThePads() throws InterruptedException {
        BeatActivity beat = beatScreen();
        RecyclerView grid = grid(beat, 0);
        // Pressing pad 0 loads a0.wav from beat 0's folder and loops it, since its catalog entry
        // has repeat true.
        touch(grid, MotionEvent.ACTION_DOWN, 0);
        ShadowMediaPlayer first = shadowOf(beat.playersA[0]);
        assertEquals(DataSource.toDataSource(beatFolder("id0").getPath() + File.separator + "a0.wav"), first.getDataSource());
        assertTrue(beat.playersA[0].isPlaying());
        assertTrue(beat.playersA[0].isLooping());
        // Sliding onto pad 1 without lifting plays it too.
        touch(grid, MotionEvent.ACTION_MOVE, 1);
        assertTrue(beat.playersA[1].isPlaying());
        assertEquals(DataSource.toDataSource(beatFolder("id0").getPath() + File.separator + "a1.wav"), shadowOf(beat.playersA[1]).getDataSource());
        RecyclerView sideB = grid(beat, 1);
        // A press outside every pad, followed by a slide onto pad 1 of side B, still starts that
        // pad.
        sideB.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -1, -1, 0));
        touch(sideB, MotionEvent.ACTION_MOVE, 1);
        assertTrue(beat.playersB[1].isPlaying());
    }

    @Test
    public void tappingAPadAgainRestartsItsSample() throws InterruptedException {
        BeatActivity beat = beatScreen();
        RecyclerView grid = grid(beat, 0);
        touch(grid, MotionEvent.ACTION_DOWN, 2);
        // Advances the clock 300 ms into the 1000 ms sample, so its position moves past 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(beat.playersA[2].getCurrentPosition() > 0);
        touch(grid, MotionEvent.ACTION_UP, 2);
        // Lift and press again; the sample starts over at 0 instead of resuming.
        touch(grid, MotionEvent.ACTION_DOWN, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, beat.playersA[2].getCurrentPosition());
    }

    @Test
    public void sideButtonFlipsThePages() throws InterruptedException {
        BeatActivity beat = beatScreen();
        // Each click moves to the other page and swaps the side icon.
        beat.findViewById(R.id.loutSide).performClick();
        assertEquals(1, beat.viewPager.getCurrentItem());
        assertEquals(R.drawable.next_off, icon(beat.sideIcon));
        beat.findViewById(R.id.loutSide).performClick();
        assertEquals(0, beat.viewPager.getCurrentItem());
        assertEquals(R.drawable.next, icon(beat.sideIcon));
    }

    @Test
    public void recordButtonStartsAndStopsARecording() throws InterruptedException {
        BeatActivity beat = beatScreen();
        // Starts recording from the microphone into outputDir.
        beat.findViewById(R.id.loutRecord).performClick();
        assertEquals("Recording", beat.recordText.getText().toString());
        assertEquals(R.drawable.recording_on, icon(beat.recordIcon));
        ShadowMediaRecorder recorder = shadowOf(beat.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        // The file name is the beat's name, an underscore, a number and .wav.
        assertTrue(recorder.getOutputPath().matches(beat.outputDir.getPath() + "/Beat 0_\\d+\\.wav"));
        // The second click stops and releases the recorder.
        beat.findViewById(R.id.loutRecord).performClick();
        assertEquals("Record", beat.recordText.getText().toString());
        assertEquals(R.drawable.recording, icon(beat.recordIcon));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    }

    @Test
    public void backShowsTheInterstitialAndLeaves() throws InterruptedException {
        BeatActivity beat = beatScreen();
        // The interstitial loaded during setup and is shown on back.
        assertTrue(beat.interstitialAd.isLoaded());
        beat.onBackPressed();
        assertFalse(beat.interstitialAd.isLoaded());
        assertTrue(beat.isFinishing());
        // Drives the rest of the lifecycle. Destroy releases the players, leaving side B's first
        // in END.
        beatController.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(beat.playersB[0]).getState());
    }

    @Test
    public void bannersAreRequestedOnBothScreens() throws InterruptedException {
        beatScreen();
        // One banner for each screen, the list and the pad screen, since beatScreen() passes
        // through both.
        assertEquals(2, ShadowLog.getLogsForTag("banner onAdLoaded").size());
    }

    @Test
    public void fileDeleteTaskDiscardsAnUnfinishedDownload() {
        File directory = storage.getRoot();
        // stall.zip with a 300 ms read timeout, under the server's one-second stall.
        RequestBuilder builder = new RequestBuilder(url + "stall.zip", "stall.zip", directory.getPath());
        builder.readTimeout = 300;
        Request request = new Request(builder);
        // Set by hand because the request is not queued; it is the key of the database row.
        request.requestId = 42;
        // Runs on the test thread: 10 bytes arrive, the next read times out, and the error path
        // leaves both the partial file and its row.
        new DownloadTask(request).run();
        assertTrue(new File(directory, "stall.zip").exists());
        assertEquals(1, RequestDefaults.INSTANCE.getDatabase().findItems(42).size());
        // Deletes the file named in row 42 and the row itself.
        new FileDeleteTask(42).run();
        assertFalse(new File(directory, "stall.zip").exists());
        assertTrue(RequestDefaults.INSTANCE.getDatabase().findItems(42).isEmpty());
    }
}

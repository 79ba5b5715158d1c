/*
 * Plays a real three-frame GIF through GifFrameLoader under Robolectric and checks the order,
 * timing and pixels of the frames. Glide decodes on background threads while the main looper's
 * clock stands still. The test therefore alternates sleeping with idling the looper, reads each
 * frame's due time off the scheduled message, and then moves the clock to that time.
 */
package com.bumptech.glide.load.resource.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GifFramesTest {

    /**
     * RGB values with no alpha, one per frame. getPixel() reads them back with alpha 0xFF, so
     * 0xFF0000 comes back as 0xFFFF0000.
     */
    static final int[] COLOURS = {0xFF0000, 0x00FF00, 0x0000FF};
    /**
     * Frame delays in milliseconds. The GIF stores hundredths of a second, so each delay must be a
     * multiple of 10.
     */
    static final int[] DELAYS = {100, 200, 300};

    final ShadowLooper main = shadowOf(Looper.getMainLooper());

    @Test
    public void playsFramesInOrderEachAfterItsDelayUntilStoppedAndCleared() throws Exception {
        // Each obtain() makes a new bitmap and release() does nothing, so no frame reuses another
        // frame's pixels.
        GifDecoder decoder = new GifDecoder(new GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
            }
        });
        byte[] gif = gif();
        // setData takes the parsed header together with the bytes it describes.
        decoder.setData(new GifHeaderParser().setData(gif).parseHeader(), gif);
        final List<Integer> shown = new ArrayList<>();
        // shown::add records each index passed to the FrameCallback. Frames are requested at the
        // GIF's own 4 by 4 size.
        GifFrameLoader player = new GifFrameLoader(RuntimeEnvironment.getApplication(), shown::add, decoder, 4, 4);

        player.start();
        for (int frame = 0; frame < 3; frame++) {
            long due = awaitNextFrameDue();
            assertEquals(frame, shown.size());
            // The looper clock moves only in idleFor(), so the due time minus now is exactly the
            // frame's delay, for example 100 for frame 0.
            assertEquals(DELAYS[frame], due - SystemClock.uptimeMillis());

            // Moving the clock on by the delay runs message 1, which makes the frame current and
            // starts the next load.
            main.idleFor(Duration.ofMillis(DELAYS[frame]));
            assertEquals(frame + 1, shown.size());
            assertEquals(COLOURS[frame] | 0xFF000000, player.getCurrentFrame().getPixel(0, 0));
        }

        // The load already under way when playback stops still arrives; none follows it.
        player.stop();
        awaitNextFrameDue();
        main.idleFor(Duration.ofSeconds(1));
        // Gives any further load time to finish in the background, so the next idle would deliver
        // it if stop() had not held it back.
        Thread.sleep(200);
        main.idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(0, 1, 2, 0), shown);

        player.clear();
        assertNull(player.getCurrentFrame());
    }

    /** Waits for Glide to load the next frame, and returns the uptime at which it is due. */
    long awaitNextFrameDue() throws InterruptedException {
        // Up to 500 rounds of about 10 ms each, roughly five seconds, before giving up.
        for (int i = 0; i < 500; i++) {
            main.idle();
            Duration next = main.getNextScheduledTaskTime();
            // A scheduled task later than now is taken as the frame's message 1, posted for its
            // due uptime; tasks that were already due have been run by idle().
            if (next.toMillis() > SystemClock.uptimeMillis()) {
                return next.toMillis();
            }
            Thread.sleep(10);
        }
        fail("no frame loaded");
        return 0;
    }

    /** A 4x4 GIF of one solid frame for each colour, each shown for its delay. */
    static byte[] gif() throws Exception {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int frame = 0; frame < COLOURS.length; frame++) {
                BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_BYTE_INDEXED);
                for (int x = 0; x < 4; x++) {
                    for (int y = 0; y < 4; y++) {
                        image.setRGB(x, y, COLOURS[frame]);
                    }
                }
                IIOMetadata metadata = writer.getDefaultImageMetadata(
                        ImageTypeSpecifier.createFromRenderedImage(image), null);
                String format = metadata.getNativeMetadataFormatName();
                IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
                // The GIF writer's native metadata holds the per-frame delay on this node.
                IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
                // delayTime counts hundredths of a second, so 100 ms becomes 10.
                control.setAttribute("delayTime", String.valueOf(DELAYS[frame] / 10));
                metadata.setFromTree(format, root);
                writer.writeToSequence(new IIOImage(image, null, metadata), null);
            }
            writer.endWriteSequence();
        }
        return bytes.toByteArray();
    }
}

/*
 * Runnable that calls start on the given service's encoder when it runs; the index given at
 * construction is stored but run does not read it.
 */
package app.video.render;

import com.ValvoTix.service.ImageCreatorService;

public class EncoderStartTask implements Runnable {
    public final ImageCreatorService service;
    public final int index;

    public EncoderStartTask(ImageCreatorService service, int index) {
        this.service = service;
        this.index = index;
    }

    @Override
    public void run() {
        service.encoder.start();
    }
}

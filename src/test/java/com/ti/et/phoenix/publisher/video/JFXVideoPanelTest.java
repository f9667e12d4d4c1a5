/*
 * Drives the running program through Insert > Video with a bundled .mp4 and checks the player on
 * the sheet from both the Swing and the JavaFX side. Swing lookups run through onEdt, while every
 * read of the JavaFX scene, media view and player runs through onFx, which executes on the JavaFX
 * application thread and hands back a result or an exception through a future. player finds the
 * video's JFXPanel once its scene exists, and shown waits until the player is ready and a coloured
 * first frame is drawn. The test then plays the video, saves it as .tnsp, closes and reopens it,
 * and checks the reopened video's length.
 */
package com.ti.et.phoenix.publisher.video;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;
import static com.ti.et.phoenix.publisher.PublishViewSession.current;
import static com.ti.et.phoenix.publisher.PublishViewSession.newPublishView;
import static com.ti.et.phoenix.publisher.PublishViewSession.withChooser;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.Image;
import javafx.scene.layout.Pane;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaPlayer.Status;
import javafx.scene.media.MediaView;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewVideo;

/**
 * Insert > Video... with an .mp4 in a publish view gives a player on the sheet that shows the
 * video's first frame and its controls and plays; the video is saved with the .tnsp and plays again
 * when it is opened.
 */
@Timeout(value = 5, unit = TimeUnit.MINUTES)
class JFXVideoPanelTest {

	/** The player scene of the (only) video on the document's sheets, once it is built. */
	private static JFXPanel player(DocController wnd) throws Exception {
		// Returns null both when no video item is on any sheet and when the first video item found
		// has no JFXPanel or no scene yet, so callers poll it with waitFor until it is non-null;
		// the return inside the loop means only the first video item is ever looked at.
		return onEdt(() -> {
			for (PublishViewPage sheet : wnd.getPublishViewPanel().getPagePanel().getReportPages()) {
				for (Component c : sheet.getDrawPanel().getLayeredPane().getComponents()) {
					if (c instanceof PublishViewComponent && ((PublishViewComponent) c).getCompToResize() instanceof PublishViewVideo) {
						Component view = ((PublishViewVideo) ((PublishViewComponent) c).getCompToResize()).getVisualComponent();
						return view instanceof JFXPanel && ((JFXPanel) view).getScene() != null ? (JFXPanel) view : null;
					}
				}
			}
			return null;
		});
	}

	/**
	 * Blocks the caller until the task has run on the JavaFX application thread, rethrowing its
	 * exception wrapped in an ExecutionException and giving up with a TimeoutException after one
	 * minute; called from the FX thread itself it would wait on a task queued behind it and always
	 * time out.
	 */
	private static <T> T onFx(Callable<T> task) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				result.complete(task.call());
			} catch (Exception e) {
				result.completeExceptionally(e);
			}
		});
		return result.get(1, TimeUnit.MINUTES);
	}

	/** Waits for the video to be ready and for its first frame (the clip's coloured test picture) to show. */
	private static MediaPlayer shown(JFXPanel panel) throws Exception {
		// The media view is taken as the first child of the pane with id videoView; the casts fail
		// if the scene is laid out otherwise.
		MediaView view = onFx(() -> (MediaView) ((Pane) panel.getScene().lookup("#videoView")).getChildren().get(0));
		MediaPlayer player = view.getMediaPlayer();
		// READY alone is not enough: the view must also have a positive fit width before any
		// snapshot is taken.
		waitFor(() -> onFx(() -> player.getStatus() == Status.READY && view.getFitWidth() > 0));
		waitFor(() -> onFx(() -> {
			Image frame = view.snapshot(null, null);
			int coloured = 0;
			// Samples every fourth pixel each way; a pixel counts when it is opaque and its
			// largest channel exceeds its smallest by more than 0.5, so black, white and grey
			// never count, while pure red (1, 0, 0) gives 1.0 and does; more than 10 such samples
			// mean a picture shows.
			for (int y = 0; y < frame.getHeight(); y += 4) {
				for (int x = 0; x < frame.getWidth(); x += 4) {
					Color c = frame.getPixelReader().getColor(x, y);
					coloured += c.getOpacity() == 1 && Math.max(c.getRed(), Math.max(c.getGreen(), c.getBlue()))
							- Math.min(c.getRed(), Math.min(c.getGreen(), c.getBlue())) > 0.5 ? 1 : 0;
				}
			}
			return coloured > 10;
		}));
		return player;
	}

	@Test
	void insertedVideoShowsItsFirstFramePlaysAndIsSavedWithTheDocument() throws Exception {
		DocController wnd = newPublishView();
		File clip = StartedProgram.home().resolve("clip.mp4").toFile();
		// Files.copy without options throws if clip.mp4 already exists in the home directory.
		Files.copy(JFXVideoPanelTest.class.getResourceAsStream("clip.mp4"), clip.toPath());
		withChooser("action.publishView.insertVideo", clip);
		waitFor(() -> player(wnd) != null);
		JFXPanel panel = player(wnd);
		MediaPlayer player = shown(panel);

		// the play button of the control bar plays it
		ToggleButton play = onFx(() -> (ToggleButton) panel.getScene().lookup("#playButton"));
		onFx(() -> {
			play.fire();
			return null;
		});
		// Needs both PLAYING and a position past zero, so it passes only once playback has really
		// advanced.
		waitFor(() -> onFx(() -> player.getStatus() == Status.PLAYING && player.getCurrentTime().toMillis() > 0));
		assertTrue(onFx(play::isSelected));

		File saved = StartedProgram.home().resolve("film").toFile();
		withChooser("action.saveAs", saved);
		// Save As is given the bare name; the file is expected at that path with .tnsp added.
		File tnsp = new File(saved.getPath() + ".tnsp");
		// Waits for the file on disk and for the document to report itself saved before it is
		// closed.
		waitFor(() -> tnsp.isFile() && onEdt(() -> wnd.getDocument().isSavedFile()));
		onEdt(() -> {
			wnd.close();
			return null;
		});
		withChooser("action.openDocument", tnsp);
		// The new current controller must differ from the closed one and hold the .tnsp, which
		// tells the reopened document apart from any other open one.
		waitFor(() -> current() != wnd && tnsp.equals(current().getDocument().getDocumentFile()));
		DocController opened = current();
		waitFor(() -> player(opened) != null);
		MediaPlayer again = shown(player(opened));
		// The duration is rounded to whole seconds, so any length from 2.5 up to just under 3.5
		// seconds passes.
		assertEquals(3, Math.round(onFx(() -> again.getMedia().getDuration().toSeconds())));
	}
}

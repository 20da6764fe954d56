import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Runs Demo_ICR.main as the program runs it, with the X clipboard set through xclip, and reads the
 * message of the dialog that main shows. Needs a display (xvfb-run) and xclip.
 */
public class Demo_ICRTest {

	@Test
	public void recognizesDigitsOfClipboardImage() throws Exception
	{
		assertEquals("31415926", runWithClipboard("image/bmp", image("31415926")));
	}

	@Test
	public void blankImageGivesNoData() throws Exception
	{
		// An empty string draws nothing, leaving a plain white image.
		assertEquals("No data recognized !", runWithClipboard("image/bmp", image("")));
	}

	@Test
	public void textOnClipboardIsNoDIB() throws Exception
	{
		File text = File.createTempFile("clip", ".txt");
		Files.writeString(text.toPath(), "31415926");
		// This target offers only text, not an image.
		assertEquals("Unable to paste DIB", runWithClipboard("UTF8_STRING", text));
	}

	// A BMP of the text in black on white, as a screenshot of printed digits would be.
	private static File image(String text) throws Exception
	{
		BufferedImage img = new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		// A new TYPE_INT_RGB image starts all black, so it is painted white first.
		g.fillRect(0, 0, 400, 100);
		g.setColor(Color.BLACK);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
		g.drawString(text, 20, 70);
		g.dispose();
		File bmp = File.createTempFile("digits", ".bmp");
		ImageIO.write(img, "bmp", bmp);
		return bmp;
	}

	// Puts the file on the clipboard as the given target, runs main, and returns the dialog's
	// message after closing it with OK; xclip stays in the background to serve the selection.
	private static String runWithClipboard(String target, File content) throws Exception
	{
		new ProcessBuilder("xclip", "-selection", "clipboard", "-t", target, "-i", content.getPath())
			.redirectOutput(ProcessBuilder.Redirect.DISCARD)
			.redirectError(ProcessBuilder.Redirect.DISCARD)
			.start().waitFor();
		// Main runs on its own thread because the modal dialog blocks it until it is closed.
		Thread main = new Thread(() -> Demo_ICR.main(new String[0]));
		main.start();
		JOptionPane pane = null;
		// Polls every 100 ms, for at most 60 s, until a dialog is showing.
		for (long end = System.currentTimeMillis() + 60000; pane == null && System.currentTimeMillis() < end; Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
		String message = String.valueOf(pane.getMessage());
		// Effectively final copy for the lambda, since pane is reassigned in the loop.
		JOptionPane shown = pane;
		// Setting the value on the event thread closes the modal dialog, which lets main return.
		SwingUtilities.invokeAndWait(() -> shown.setValue(JOptionPane.OK_OPTION));
		main.join(60000);
		assertFalse("main still running after OK", main.isAlive());
		return message;
	}
}

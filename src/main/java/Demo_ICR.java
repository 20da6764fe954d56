/*
 * Reads a bitmap from the Windows clipboard, runs digit line recognition on it through a native
 * library and shows the text in a dialog. main adds the jar's folder to the JNA search path,
 * copies the native files out of the classpath, then opens a session, picks a recognizer,
 * recognizes and reads the result before ending the session.
 */
import com.sun.jna.Memory;
import com.sun.jna.Pointer;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.CodeSource;

import javax.swing.JOptionPane;

public class Demo_ICR {

	/**
	 * Windows clipboard format number for a device-independent bitmap.
	 */
	private static final int CF_DIB=8;

    // Copies a bundled resource into the working directory unless it is already there
    private static boolean extract_File(String fileToExtract)
    {
	    Class demoClass = Demo_ICR.class;

    	try
    	{
		    InputStream in = demoClass.getResourceAsStream(fileToExtract);
		    // With a leading slash, "/recoicr.dll" becomes "./recoicr.dll", in the working
		    // directory.
		    File fileOut = new File("." + fileToExtract);

		    // An existing copy is left as it is and only reported.
		    if(!fileOut.exists())
		    {
		    	DataOutputStream writer = new DataOutputStream(new FileOutputStream(fileOut));
		    	int oneChar = 0;
		    	while ( (oneChar = in.read()) != -1) writer.write(oneChar);
		        writer.close();
		    }
		    else { System.out.println(fileToExtract + " --> exported"); }

		    in.close();
    	}
    	catch(Exception e) {e.printStackTrace();}

	    return true;
    }
	
	public static void main( String[] args)
	{
		Memory Buffer;
		int Session,nChar;
		Pointer hBitmap=null;
		String RecognizedString;

	    Class demoClass = Demo_ICR.class;
	    CodeSource codeSource = demoClass.getProtectionDomain().getCodeSource();
	    String libpath;
    	try
    	{
			libpath = System.getProperty("jna.library.path");
		
			File jarFile = new File(codeSource.getLocation().toURI().getPath());
			String jarDir = jarFile.getParentFile().getPath();

			// The jar folder comes first, so it is searched before the earlier path entries.
			jarDir = jarDir + ";" + libpath;

			System.setProperty("jna.library.path", jarDir );
			libpath = System.getProperty("jna.library.path");

			System.out.println("jna library path --> " + libpath);
			System.out.println("jar         path --> " + jarDir);
    	}
    	catch (Exception e){ }
	    
	    // These run before RecoICRAPI.INSTANCE is first used below, which is when that library
	    // gets loaded.
	    extract_File("/recoicr.dll");
	    extract_File("/recocore.dll");
	    extract_File("/digit.rec");
    	
		RecoICRAPI dlltest = RecoICRAPI.INSTANCE;
		ClpBrd	dllClpbrd = ClpBrd.INSTANCE;
		

		Buffer = new Memory(512);

		Session = dlltest.ICR_Init("demo","demo");
		// Points at the digit.rec copy made in the working directory.
		dlltest.ICR_SelectRecognizer( Session, ".\\digit.rec" );

		// copy first an image into the clipboard
		if( dllClpbrd.IsClipboardFormatAvailable(CF_DIB))
		{
			dllClpbrd.OpenClipboard(0);
			hBitmap = dllClpbrd.GetClipboardData(CF_DIB );

			// The clipboard stays open while the handle is used and is closed only afterwards.
			nChar = dlltest.ICR_RecognizeLine( Session, hBitmap, 0 );

			dllClpbrd.CloseClipboard();


			if( nChar > 0 )
			{
				nChar = dlltest.ICR_GetResultValue( Session, Buffer );

				// Reads a NUL-terminated string from the start of the buffer.
				RecognizedString = Buffer.getString(0);
				JOptionPane.showMessageDialog (null, RecognizedString );
			}
			else
				JOptionPane.showMessageDialog (null, "No data recognized !");
		}
		else
			JOptionPane.showMessageDialog (null, "Unable to paste DIB");

		// Reached on every branch, so the session is always ended.
		dlltest.ICR_Done( Session );

	}
}

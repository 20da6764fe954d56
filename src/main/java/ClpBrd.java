import com.sun.jna.Library;
import com.sun.jna.Native;

public interface ClpBrd  extends Library
{
	/**
	 * Loads Windows user32 through JNA, and each method below binds by name to the function it
	 * exports.
	 */
	public static ClpBrd INSTANCE = (ClpBrd)Native.loadLibrary("user32", ClpBrd.class);
	
	/**
	 * Clipboard handles come back as a plain int.
	 */
	public int  GetClipboardData( int UINT );
	public int  SetClipboardData( int UINT, int HANDLE );
	
	public boolean IsClipboardFormatAvailable( int cf );
	
	public int OpenClipboard(int HWND);
	public int EmptyClipboard();
	public int CloseClipboard();
	
}

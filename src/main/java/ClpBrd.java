import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

public interface ClpBrd  extends Library
{
	/**
	 * Loads Windows user32 through JNA, and each method below binds by name to the function it
	 * exports.
	 */
	public static ClpBrd INSTANCE = Native.loadLibrary("user32", ClpBrd.class);
	
	/**
	 * Clipboard handles are pointer-sized, so they come back as a Pointer.
	 */
	public Pointer  GetClipboardData( int UINT );
	public Pointer  SetClipboardData( int UINT, Pointer HANDLE );
	
	public boolean IsClipboardFormatAvailable( int cf );
	
	public int OpenClipboard(int HWND);
	public int EmptyClipboard();
	public int CloseClipboard();
	
}

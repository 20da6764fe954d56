/*
 * Binds the functions of the native recoicr library through JNA. A caller gets a session number
 * from ICR_Init and passes it to every other call. It then selects a recognizer, recognizes a
 * bitmap and reads results before calling ICR_Done.
 */
import com.sun.jna.Library;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

public interface RecoICRAPI  extends Library
{
	/**
	 * Loaded when the interface is first used, so a jna.library.path set before that still
	 * applies.
	 */
	public static RecoICRAPI INSTANCE = Native.loadLibrary("recoicr", RecoICRAPI.class);

    public int          ICR_Init( String sUser, String sCustomer );
    public void         ICR_Done( int Session );

    public void			ICR_SelectRecognizer( int Session, String filename );

    public int 			ICR_RecognizeChar( int Session, Pointer hBitmap, int Options );
    public int 			ICR_RecognizeWord( int Session, Pointer hBitmap, int Options );
    /**
     * The demo passes a clipboard DIB handle here and treats a result above zero as text found.
     */
    public int 			ICR_RecognizeLine( int Session, Pointer hBitmap, int Options );
    public int 			ICR_RecognizeParagraph( int Session, Pointer hBitmap, int Options );

    public int 			ICR_GetResultLen( int Session );
    public int 			ICR_GetResultConfidence( int Session );
    /**
     * Writes the result text into caller-owned memory; the demo uses 512 bytes.
     */
    public int 			ICR_GetResultValue( int Session, Memory lpBuffer);

    public void 		ICR_GetCharacterValue( int Session, int Index, int Value, String Buffer  );
    public void	 		ICR_GetCharacterConfidence( int Session, int Index, int Confidence, int Value);
    public void 		ICR_GetCharacterRect( int Session, int Index, int left, int top, int right, int bottom);
	
	public int 			ICR_GetCharactersCount( int Session );

	public void 		ICR_FreeImage( int Session, int hImage );
	public int 		    ICR_LoadImage( int Session, String Filename );
}

/*
 * Stand-in for the ICR engine (recoicr.dll and recocore.dll), which Demo_ICR loads through
 * RecoICRAPI: only the five calls that main makes, handed on to Tesseract's C API. A bitmap handle
 * is a FILE pointer open on an image, read with Leptonica; a recognizer file is read as a
 * Tesseract config file.
 */
#include <stdio.h>
#include <string.h>
#include <leptonica/allheaders.h>
#include <tesseract/capi.h>

#define MAX_SESSIONS 16

static struct session { TessBaseAPI *api; char *text; } sessions[MAX_SESSIONS];

/* The open session of a handle from ICR_Init (1 and up), or NULL. */
static struct session *session_of(int Session)
{
	return Session > 0 && Session <= MAX_SESSIONS && sessions[Session - 1].api ? &sessions[Session - 1] : NULL;
}

int ICR_Init(const char *sUser, const char *sCustomer)
{
	for (int i = 0; i < MAX_SESSIONS; i++)
		if (!sessions[i].api) {
			sessions[i].api = TessBaseAPICreate();
			if (TessBaseAPIInit3(sessions[i].api, NULL, "eng") == 0)
				return i + 1;
			TessBaseAPIDelete(sessions[i].api);
			sessions[i].api = NULL;
			return 0;
		}
	return 0;
}

/* Reads the recognizer file, whose path may use backslashes, as a Tesseract config file. */
void ICR_SelectRecognizer(int Session, const char *filename)
{
	struct session *s = session_of(Session);
	char path[4096];

	if (!s)
		return;
	snprintf(path, sizeof path, "%s", filename);
	for (char *c = path; *c; c++)
		if (*c == '\\')
			*c = '/';
	TessBaseAPIReadConfigFile(s->api, path);
}

/* Recognizes the image as one line; returns the number of characters read. */
int ICR_RecognizeLine(int Session, FILE *hBitmap, int Options)
{
	struct session *s = session_of(Session);
	PIX *pix;
	size_t n;

	if (!s || !hBitmap)
		return 0;
	rewind(hBitmap);
	pix = pixReadStream(hBitmap, 0);
	TessDeleteText(s->text);
	s->text = NULL;
	if (!pix)
		return 0;
	TessBaseAPISetPageSegMode(s->api, PSM_SINGLE_LINE);
	TessBaseAPISetImage2(s->api, pix);
	s->text = TessBaseAPIGetUTF8Text(s->api);
	pixDestroy(&pix);
	if (!s->text)
		return 0;
	for (n = strlen(s->text); n > 0 && s->text[n - 1] <= ' '; n--)
		s->text[n - 1] = '\0';
	return (int)n;
}

/* Copies the last result, NUL-terminated, into lpBuffer; returns its length. */
int ICR_GetResultValue(int Session, char *lpBuffer)
{
	struct session *s = session_of(Session);

	strcpy(lpBuffer, s && s->text ? s->text : "");
	return (int)strlen(lpBuffer);
}

void ICR_Done(int Session)
{
	struct session *s = session_of(Session);

	if (!s)
		return;
	TessDeleteText(s->text);
	TessBaseAPIDelete(s->api);
	s->text = NULL;
	s->api = NULL;
}

/*
 * Stand-in for Windows user32, which Demo_ICR loads through ClpBrd: only the four clipboard calls
 * that main makes, handed on to the X clipboard through xclip. CF_DIB is the clipboard's image/bmp
 * target; the handle that GetClipboardData returns is the FILE pointer of a copy of those bytes,
 * released by CloseClipboard.
 */
#include <stdio.h>
#include <string.h>

#define CF_DIB 8

static FILE *held;

int IsClipboardFormatAvailable(int cf)
{
	char line[256];
	int found = 0;
	FILE *p;

	if (cf != CF_DIB || !(p = popen("xclip -selection clipboard -o -t TARGETS 2>/dev/null", "r")))
		return 0;
	while (fgets(line, sizeof line, p))
		if (strcmp(line, "image/bmp\n") == 0)
			found = 1;
	pclose(p);
	return found;
}

int OpenClipboard(int hwnd)
{
	return 1;
}

void *GetClipboardData(int cf)
{
	char buf[4096];
	size_t n;
	FILE *p;

	if (cf != CF_DIB || held || !(p = popen("xclip -selection clipboard -o -t image/bmp 2>/dev/null", "r")))
		return NULL;
	if ((held = tmpfile()))
		while ((n = fread(buf, 1, sizeof buf, p)) > 0)
			fwrite(buf, 1, n, held);
	pclose(p);
	return held && fflush(held) == 0 ? held : NULL;
}

int CloseClipboard(void)
{
	if (held)
		fclose(held);
	held = NULL;
	return 1;
}

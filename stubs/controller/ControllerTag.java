/*
 * Unlike a real tag behind the phone's NFC service, this one answers only READ and WRITE. NDEF
 * calls fail or give nothing, and the handle and technology passed in are not checked.
 */
package controller;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.os.Bundle;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the astronomical clock controller's NFC tag, a MIFARE Ultralight: a device these
 * machines lack. It keeps the controller's memory, 64 pages of 4 bytes, and answers
 * android.nfc.INfcTag as the phone's NFC service would for that tag: READ (0x30) gives the 16
 * bytes from a page on, WRITE (0xA2) stores 4 bytes in a page and answers the ACK 0x0A. intent()
 * carries the android.nfc.Tag (NfcA and MifareUltralight) that foreground dispatch delivers, so
 * the screens' MifareUltralight calls run through Android's own code.
 */
public class ControllerTag extends INfcTag.Stub {
    public static final int PAGES = 64;
    private static final int NFC_A = 1;
    private static final int MIFARE_ULTRALIGHT = 9;
    private static final int SUCCESS = 0;
    private static final int ERROR_IO = -1;

    public final byte[] memory = new byte[PAGES * 4];
    /** False once the tag has left the field: every call then fails as on a phone. */
    public boolean present = true;
    /** The tag leaves the field after this many page writes, as when the phone is pulled away. */
    public int writesBeforeLeaving = Integer.MAX_VALUE;
    /** False for a tag of another kind: the phone then finds only NfcA on it. */
    public boolean ultralight = true;

    /** Reads a memory image: one page a line, four hex bytes each; '#' starts a comment. */
    public static ControllerTag fromHex(Path file) throws IOException {
        ControllerTag tag = new ControllerTag();
        int at = 0;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            String bytes = line.replaceAll("#.*", "").trim();
            for (String b : bytes.isEmpty() ? new String[0] : bytes.split("\\s+")) {
                tag.memory[at++] = (byte) Integer.parseInt(b, 16);
            }
        }
        return tag;
    }

    public byte[] page(int page) {
        byte[] out = new byte[4];
        System.arraycopy(memory, page * 4, out, 0, 4);
        return out;
    }

    public void setPage(int page, int... bytes) {
        for (int i = 0; i < 4; i++) {
            memory[page * 4 + i] = (byte) bytes[i];
        }
    }

    /** Gives the phone an NFC reader, switched on or off, as the screens expect to find it. */
    public static void readerOnPhone(Context context, boolean enabled) {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(enabled);
    }

    /** The intent that a tap on this tag delivers. */
    public Intent intent() {
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0);
        nfcA.putByteArray("atqa", new byte[]{0x44, 0x00});
        Bundle ultralight = new Bundle();
        ultralight.putBoolean("isulc", false);
        byte[] id = {0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66};
        Tag tag = this.ultralight ? new Tag(id, new int[]{NFC_A, MIFARE_ULTRALIGHT}, new Bundle[]{nfcA, ultralight}, 1, 1L, this)
                : new Tag(id, new int[]{NFC_A}, new Bundle[]{nfcA}, 1, 1L, this);
        // On a phone, foreground dispatch also puts the tag's ID under EXTRA_ID, but this intent
        // carries only EXTRA_TAG.
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /**
     * Holds the tag to the phone while screen is in front: foreground dispatch fills the screen's
     * PendingIntent with the tag and hands it to the screen's onNewIntent.
     */
    public void tap(ActivityController<?> screen) {
        PendingIntent pending = shadowOf(NfcAdapter.getDefaultAdapter(screen.get())).getIntent();
        if (pending == null) {
            throw new IllegalStateException("no screen takes tags in the foreground");
        }
        Intent delivered = new Intent(shadowOf(pending).getSavedIntent());
        delivered.fillIn(intent(), 0);
        screen.newIntent(delivered);
    }

    /**
     * The handle and the raw flag are ignored here, whereas the phone's NFC service looks up the
     * connected tag by its handle.
     */
    @Override
    public TransceiveResult transceive(int handle, byte[] data, boolean raw) {
        if (data[0] == (byte) 0xA2 && writesBeforeLeaving-- <= 0) {
            present = false;
        }
        if (!present) {
            return new TransceiveResult(TransceiveResult.RESULT_TAGLOST, null);
        }
        int page = data[1] & 0xFF;
        if (data[0] == 0x30 && data.length == 2) {
            byte[] out = new byte[16];
            for (int i = 0; i < 16; i++) {
                out[i] = memory[(page * 4 + i) % memory.length];
            }
            return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, out);
        }
        if (data[0] == (byte) 0xA2 && data.length == 6 && page < PAGES) {
            System.arraycopy(data, 2, memory, page * 4, 4);
            return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[]{0x0A});
        }
        return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
    }

    /**
     * Any technology is accepted here, while the phone's NFC service refuses one that the tag does
     * not list.
     */
    @Override
    public int connect(int handle, int technology) {
        return present ? SUCCESS : ERROR_IO;
    }

    @Override
    public int reconnect(int handle) {
        return connect(handle, 0);
    }

    @Override
    public int[] getTechList(int handle) {
        return new int[]{NFC_A, MIFARE_ULTRALIGHT};
    }

    @Override
    public boolean isNdef(int handle) {
        return false;
    }

    @Override
    public boolean isPresent(int handle) {
        return present;
    }

    @Override
    public NdefMessage ndefRead(int handle) {
        return null;
    }

    @Override
    public int ndefWrite(int handle, NdefMessage message) {
        return ERROR_IO;
    }

    @Override
    public int ndefMakeReadOnly(int handle) {
        return ERROR_IO;
    }

    @Override
    public boolean ndefIsWritable(int handle) {
        return false;
    }

    @Override
    public int formatNdef(int handle, byte[] key) {
        return ERROR_IO;
    }

    @Override
    public Tag rediscover(int handle) {
        return null;
    }

    /**
     * The timeout passed in is not kept and getTimeout always gives 0, unlike the phone's NFC
     * service, which keeps and returns it for each technology.
     */
    @Override
    public int setTimeout(int technology, int timeout) {
        return SUCCESS;
    }

    @Override
    public int getTimeout(int technology) {
        return 0;
    }

    @Override
    public void resetTimeouts() {
    }

    @Override
    public boolean canMakeReadOnly(int ndefType) {
        return false;
    }

    @Override
    public int getMaxTransceiveLength(int technology) {
        return 253;
    }

    @Override
    public boolean getExtendedLengthApdusSupported() {
        return false;
    }

    /**
     * Every cookie counts as current here, whereas the phone's service checks it against the tag
     * it last discovered.
     */
    @Override
    public boolean isTagUpToDate(long cookie) {
        return true;
    }
}

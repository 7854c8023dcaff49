/*
 * Its only constructor always throws UnsupportedOperationException, so no instance can be made.
 */
package com.Lorlatec.controller;

class FileDialog {

    FileDialog(frmImapToImap frm, String OpenSingleFile) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}

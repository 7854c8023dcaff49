package com.Lorlatec.controller;

/**
 * Per-folder summary record of an IMAP migration (the engine keeps a list of them).
 */
public class CSummaryInfo
{
}

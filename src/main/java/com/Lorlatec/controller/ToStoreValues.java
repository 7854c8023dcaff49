package com.Lorlatec.controller;

/**
 * Licence term and conversion balance read during a licensed run: m_strLicenseYear is "1 Year",
 * "2 year" or "Unlimited"; m_nTotalSource 999999 means no conversion limit. The lists hold the
 * converted inputs and their sizes.
 */
public class ToStoreValues
{
    public static String m_strLicenseYear = null;
    public static int m_nTotalSource = 0;
    public static String m_strConvertedDocs = "";
    public static String[] m_ListConvertedDocs = new String[0];
    public static String m_strConvertedDocsSize = "";
    public static String[] m_ListConvertedDocsSize = new String[0];
}

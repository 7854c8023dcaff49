// Licence stand-in: the registration number comes from the maker's licence service, which is not
// reproduced. It always refuses: "" equals no password the activation window accepts.
package com.Lorlatec.controller;

public class MainClass
{
    public static String GetRegistrationNumber(String strEmail, String strProductCode)
    {
        return "";
    }
}

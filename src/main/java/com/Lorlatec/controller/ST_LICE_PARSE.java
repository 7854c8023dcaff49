package com.Lorlatec.controller;

import java.util.ArrayList;
import java.util.List;

/**
 * Licence-code table: one line per licence, "label<TAB>code for 1 year, 2 years, unlimited" with
 * tabs or spaces between the codes.
 */
public class ST_LICE_PARSE
{
    private final List<String> m_Labels = new ArrayList<>();
    private final List<String[]> m_Codes = new ArrayList<>();

    public void ParsLic(String strTable)
    {
        m_Labels.clear();
        m_Codes.clear();
        for (String strLine : strTable.split("\n"))
        {
            int iTab = strLine.indexOf('\t');
            if (iTab < 0)
            {
                continue;
            }
            m_Labels.add(strLine.substring(0, iTab).trim());
            m_Codes.add(strLine.substring(iTab).trim().split("\\s+"));
        }
    }

    /**
     * The code of the first row whose label ends with strLicType, in the column of the duration
     * ("1 Year", "2 Year", "Unlimited"); "" when there is none.
     */
    public String GetCodeFor(String strLicType, String strDuration)
    {
        int iColumn = "1 Year".equals(strDuration) ? 0 : "2 Year".equals(strDuration) ? 1 : "Unlimited".equals(strDuration) ? 2 : -1;
        for (int i = 0; i < m_Labels.size(); i++)
        {
            if (iColumn >= 0 && m_Labels.get(i).endsWith(strLicType) && iColumn < m_Codes.get(i).length)
            {
                return m_Codes.get(i)[iColumn];
            }
        }
        return "";
    }
}

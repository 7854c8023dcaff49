/*
 * Formatter that converts between date-picker values and dd-MM-yyyy text, turning a Calendar into
 * its Date before formatting it.
 */
package com.Lorlatec.controller;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFormattedTextField.AbstractFormatter;

/**
 * Text of the date pickers: dd-MM-yyyy, empty when no date is chosen.
 */
public class DateLabelFormatter extends AbstractFormatter
{
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");

    @Override
    public Object stringToValue(String text) throws ParseException
    {
        // Text that does not start with a date the format can parse throws ParseException.
        return dateFormatter.parseObject(text);
    }

    @Override
    public String valueToString(Object value) throws ParseException
    {
        if (value == null)
        {
            return "";
        }
        if (value instanceof Calendar)
        {
            return dateFormatter.format(((Calendar) value).getTime());
        }
        // Any other value goes straight to the date format, which takes a Date.
        return dateFormatter.format(value);
    }
}

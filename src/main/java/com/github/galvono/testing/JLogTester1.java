/*
 * Exercises a logger by sending records at several levels, then info records whose {} placeholders
 * are filled with mixed argument shapes. These shapes include boxed values, object and string
 * arrays (some with null slots), lists, lists of lists, and arrays nested inside lists and other
 * arrays. The same objArr is logged, then refilled with the lists and the string array and logged
 * again, so the last Object[] record shows nested containers. print keeps no state beyond the
 * shared static logger.
 */
package com.github.galvono.testing;

import com.github.galvono.Level;
import com.github.galvono.Logger;

import java.util.ArrayList;
import java.util.List;

public class JLogTester1 {

    /**
     * One logger per class, named by the fully qualified class name and shared by every instance.
     */
    private static final Logger LOGGER = Logger.getLogger(JLogTester1.class.getName());

    public void print() {
        LOGGER.severe("JLogTester1 log record 10");
        LOGGER.warning("JLogTester1 log record 20");
        LOGGER.info("JLogTester1 log record 30");
        LOGGER.debug("JLogTester1 log record 40");
        LOGGER.log(Level.ALL, "JLogTester1 log record 50");
        LOGGER.severe("JLogTester1 log record 60");
        LOGGER.warning("JLogTester1 log record 70");
        Object[] objArr = new Object[5];
        objArr[0] = new Integer(5);
        objArr[1] = new Double(6.6);
        objArr[2] = new String("TEST");
        objArr[3] = new Boolean(false);
        objArr[4] = new Object();
        // The (Object) cast passes the array as one value, so a varargs parameter does not take
        // its elements as separate arguments.
        LOGGER.info("Object[]: {}", (Object) objArr);
        // Here the array follows another argument, so it fills the second placeholder as a single
        // value.
        LOGGER.info("number + Object[]: {} {}", 4, objArr);
        // new Object[7] holds seven nulls, giving a first value that is an array of null elements.
        LOGGER.info("new Object[] + Object[]: {} {}", new Object[7], objArr);
        LOGGER.info("new Object[]: {}", (Object) new Object[7]);
        List<Object> listObj = new ArrayList<Object>();
        listObj.add(new Integer(5));
        listObj.add(new Double(6.6));
        listObj.add(new String("TEST"));
        listObj.add(new Boolean(false));
        // The list holds an all-null Object[4] and objArr itself, so arrays rendered inside a list
        // are exercised.
        listObj.add(new Object[4]);
        listObj.add(objArr);
        LOGGER.info("List<Object>: {}", listObj);
        List<Object> listObj1 = new ArrayList<Object>();
        listObj1.add(new String("AA"));
        listObj1.add(new String("BB"));
        List<Object> listObj2 = new ArrayList<Object>();
        listObj2.add(new String("aa"));
        listObj2.add(new String("bb"));
        listObj2.add(new Boolean(false));
        LOGGER.info("List<Object> + List<Object>: {} {}", listObj1, listObj2);
        LOGGER.info("List<Object> + Object[]: {} {}", listObj1, objArr);
        List<List<Object>> listOfListObj = new ArrayList<List<Object>>();
        listOfListObj.add(listObj1);
        listOfListObj.add(listObj2);
        LOGGER.info("List<List<Object>>: {}", listOfListObj);
        // Only four of the five slots are set, so strArr[4] stays null.
        String[] strArr = new String[5];
        strArr[0] = new String("First");
        strArr[1] = new String("Second");
        strArr[2] = new String("Third");
        strArr[3] = new String("Fourth");
        LOGGER.info("String[]: {}", (Object) strArr);
        LOGGER.info("number + String[]: {} {}", 4, strArr);
        LOGGER.info("new String[] + String[]: {} {}", new String[7], strArr);
        LOGGER.info("new String[]: {}", (Object) new String[7]);
        // Replacing elements of objArr also changes the objArr held in listObj, since the list
        // keeps the same array reference. The next record shows an array holding two lists and a
        // string array.
        objArr[0] = listObj1;
        objArr[1] = listObj2;
        objArr[2] = strArr;
        LOGGER.info("Object[]: {}", (Object) objArr);
        
        LOGGER.log(Level.ALLSPECIFIC, "Testing allspecific logging");

        LOGGER.log(Level.OFFSPECIFIC, "Testing offspecific logging");
    }

}

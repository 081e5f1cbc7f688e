package com.github.galvono.handler;

import com.github.galvono.LogManager;
import com.github.galvono.LogRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Handler that keeps one log file with the newest record first, trimming lines from the end once
 * the file holds more than lineNumber lines.
 */
public class CircularFileHandler extends Handler {

    /* 宏定义 */
    private static final String PATTERN = "CircularFileHandler.pattern";

    private static final String DEFAULT_PATTERN = "%h/log%g.log";

    private static final String LINENUMBER = "FileHandler.lineNumber";

    private static final int DEFAULT_LINENUMBER = -1;

    /** tmp dir路径的模式字符串 */
    protected static final String TMP_DIR_PATTERN = "%t";

    /** tmp dir路径 */
    protected static final String TMP_DIR = System.getProperty("java.io.tmpdir");

    /** user.dir 路径模式字符串 */
    protected static final String USER_DIR_PATTERN = "%h";

    /** user.dir路径 */
    protected static final String USER_DIR = System.getProperty("user.dir");

    /* 属性定义 */

    /** 文件路径及命名的模式特征字符串 */
    protected String pattern;

    /** 循环日志的所记录最大条数 */
    private int lineNumber;

    /** 日志文件名 */
    protected String fileName;

    /** 内部文件对象 */
    protected File file;


    /** 缺省构造函数 */
    public CircularFileHandler() {
        if (LogManager.getLogManager().hasProperty(PATTERN)) {
            pattern = LogManager.getLogManager().getProperty(PATTERN);
        } else {
            pattern = DEFAULT_PATTERN;
        }
        if (LogManager.getLogManager().hasProperty(LINENUMBER)) {
            // A non-numeric property value makes Integer.parseInt throw NumberFormatException
            // here.
            lineNumber = Integer.parseInt(LogManager.getLogManager().getProperty(LINENUMBER));
        } else {
            lineNumber = DEFAULT_LINENUMBER;
        }
    }

    /**
     * 根据指定的记录条数构造循环日志文件
     * @param lineNumber int
     */
    public CircularFileHandler(int lineNumber) {
        if (LogManager.getLogManager().hasProperty(PATTERN)) {
            pattern = LogManager.getLogManager().getProperty(PATTERN);
        } else {
            pattern = DEFAULT_PATTERN;
        }
        if (LogManager.getLogManager().hasProperty(LINENUMBER)) {
            this.lineNumber = Integer.parseInt(LogManager.getLogManager().getProperty(LINENUMBER));
        } else {
            this.lineNumber = DEFAULT_LINENUMBER;
        }
        // The argument overrides any configured property value.
        this.lineNumber = lineNumber;
    }

    /**
     * 根据指定的模式串构造循环日志文件
     * @param pattern String
     */
    public CircularFileHandler(String pattern) {
        // A null pattern is not rejected here. It fails with a NullPointerException at the first
        // publish, when the pattern is decoded.
        this.pattern = pattern;
        if (LogManager.getLogManager().hasProperty(LINENUMBER)) {
            lineNumber = Integer.parseInt(LogManager.getLogManager().getProperty(LINENUMBER));
        } else {
            lineNumber = DEFAULT_LINENUMBER;
        }
    }

    /**
     * 根据指定的模式串与循环记录条数构造循环日志文件
     * @param pattern String
     * @param lineNumber int
     */
    public CircularFileHandler(String pattern, int lineNumber) {
        this.pattern = pattern;
        this.lineNumber = lineNumber;
    }

    // 发布一条日志记录
    @Override
    public void publish(LogRecord record) {
        // The file is resolved on the first publish only, and any existing file at that path is
        // deleted, so each handler instance starts with an empty log.
        if (file == null) {
            decodePatternToFileName();
            file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
        }
        if (isLoggable(record)) {
            writeRecord(record, file);
            // New records go to the front, so the oldest line is at the end; that is the one
            // trimmed.
            // Without a positive lineNumber every line is kept.
            if (lineNumber > 0 && countLines(file) > lineNumber) {
                removeLastLine(file);
            }
        }
    }

    // The file is opened and closed for each record, so no stream is left to flush or close.
    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    // The newest record comes first and the last lines are cut off, so a head or tail has no
    // place in the file.
    @Override
    public void writeHead() {
    }

    @Override
    public void writeTail() {
    }

    /** 将模式符号进行解析组合成日志文件名 */
    private void decodePatternToFileName() {
        // For example, "%h/log%g.log" with user.dir "/app" gives "/app/log%g.log". Only %h and %t
        // are replaced.
        fileName = pattern.replace(USER_DIR_PATTERN, USER_DIR).replace(TMP_DIR_PATTERN, TMP_DIR);
    }

    /**
     * 将指定的日志记录写入到指定的文件中
     * @param record LogRecord
     * @param file File
     */
    private void writeRecord(LogRecord record, File file) {
        // Each record is written at offset 0 ahead of the old content. The whole file is read into
        // memory on every write, and its length is cast to int.
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                byte[] content = new byte[(int) raf.length()];
                raf.readFully(content);
                raf.seek(0L);
                // getBytes() uses the platform default charset.
                raf.write(resolve(record).getBytes());
                raf.write(content);
            } finally {
                raf.close();
            }
        } catch (IOException e) {
            // IO failures are rethrown unchecked and propagate out of publish.
            throw new RuntimeException(e);
        }
    }

    /**
     * 计算记录总数
     * @param file File
     * @return int
     */
    private int countLines(File file) {
        // Lines are counted from the start of the file on every publish, so the cost grows with
        // the file size.
        int count = 0;
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                raf.seek(0);
                while (raf.readLine() != null) {
                    count++;
                }
            } finally {
                raf.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return count;
    }

    /**
     * 删除最后一行
     * @param file File
     */
    private void removeLastLine(File file) {
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            try {
                long position = raf.length() - 1L;
                // Going back from the last line end, the first '\n' found ends the line before;
                // with none, the file holds one line and is emptied.
                while (--position >= 0L) {
                    raf.seek(position);
                    if (raf.readByte() == '\n') {
                        break;
                    }
                }
                raf.setLength(position + 1L);
            } finally {
                raf.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}

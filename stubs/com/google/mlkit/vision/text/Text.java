package com.google.mlkit.vision.text;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ML Kit's Text: the recognised text as blocks of lines of elements (words), each with
 * its box in the upright picture. Built from tesseract's TSV output.
 */
public class Text {

    private final List<TextBlock> mTextBlocks;

    private Text(List<TextBlock> textBlocks) {
        mTextBlocks = textBlocks;
    }

    /**
     * Reads `tesseract ... tsv` output: level 2 rows open a block, level 4 rows a line, level 5 rows
     * are words (columns 6-9 left, top, width, height; column 11 the text). Empty words, and the
     * lines and blocks left without words, are dropped.
     */
    static Text fromTsv(String tsv) {
        List<TextBlock> blocks = new ArrayList<>();
        for (String row : tsv.split("\n")) {
            String[] fields = row.split("\t", -1);
            if (fields.length < 12 || !fields[0].matches("\\d+")) {
                continue;
            }
            int left = Integer.parseInt(fields[6]);
            int top = Integer.parseInt(fields[7]);
            Rect box = new Rect(left, top, left + Integer.parseInt(fields[8]), top + Integer.parseInt(fields[9]));
            String word = fields[11].trim();
            switch (fields[0]) {
                case "2":
                    blocks.add(new TextBlock(box));
                    break;
                case "4":
                    last(blocks).mLines.add(new Line(box));
                    break;
                case "5":
                    if (!word.isEmpty()) {
                        last(last(blocks).mLines).mElements.add(new Element(word, box));
                    }
                    break;
                default:
                    break;
            }
        }
        for (TextBlock block : blocks) {
            block.mLines.removeIf(line -> line.mElements.isEmpty());
        }
        blocks.removeIf(block -> block.mLines.isEmpty());
        return new Text(blocks);
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    public List<TextBlock> getTextBlocks() {
        return mTextBlocks;
    }

    /** A block of lines (a paragraph or column). */
    public static class TextBlock {

        private final Rect mBoundingBox;
        private final List<Line> mLines = new ArrayList<>();

        private TextBlock(Rect boundingBox) {
            mBoundingBox = boundingBox;
        }

        /** The lines' texts, joined with line breaks. */
        public String getText() {
            List<String> texts = new ArrayList<>();
            for (Line line : mLines) {
                texts.add(line.getText());
            }
            return String.join("\n", texts);
        }

        public Rect getBoundingBox() {
            return mBoundingBox;
        }

        public List<Line> getLines() {
            return mLines;
        }
    }

    /** One line of words. */
    public static class Line {

        private final Rect mBoundingBox;
        private final List<Element> mElements = new ArrayList<>();

        private Line(Rect boundingBox) {
            mBoundingBox = boundingBox;
        }

        /** The words, joined with single spaces. */
        public String getText() {
            List<String> texts = new ArrayList<>();
            for (Element element : mElements) {
                texts.add(element.getText());
            }
            return String.join(" ", texts);
        }

        public Rect getBoundingBox() {
            return mBoundingBox;
        }

        public List<Element> getElements() {
            return mElements;
        }
    }

    /** One word. */
    public static class Element {

        private final String mText;
        private final Rect mBoundingBox;

        private Element(String text, Rect boundingBox) {
            mText = text;
            mBoundingBox = boundingBox;
        }

        public String getText() {
            return mText;
        }

        public Rect getBoundingBox() {
            return mBoundingBox;
        }
    }
}

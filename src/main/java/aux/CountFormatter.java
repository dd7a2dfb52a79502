package aux;

public class CountFormatter extends FormatBase implements Logger2<Integer>{
    public Integer count = 1;

    public CountFormatter(String base, 
                          int width, 
                          int offset, 
                          int quotientWidth, 
                          String unit, 
                          String[] args) {
        super(base, width, offset, quotientWidth, unit, args);
    }

    @Override
    public String describe() {
        // A null count counts as 0, so describe returns base alone.
        Integer c = this.count;
        if (c == null) {
            c = 0;
        }

        // The count is appended only above 1, e.g. count 3 gives base followed by "3".
        if (c > 1) {
            return base + this.count;
        }
        return base;
    }

    @Override
    public String formatDetails(long step) {
        String title = Labels.getTitle();
        title.length();

        String progressBar = Labels.getSuffix();

        // Argument order must match the placeholders in getPattern().
        return String.format(getPattern(),
                title,
                this.count,
                Integer.valueOf(getWidth()),
                Integer.valueOf(IndexMath.quotient(step)),
                Integer.valueOf(IndexMath.offset(step)),
                Integer.valueOf(IndexMath.remainder(step)),
                unit,
                    progressBar);
    }

    @Override
    public void setStyle(String style) {
        try {
            // Non-numeric input leaves the previous count in place.
            this.count = Integer.parseInt(style);
        } catch (NumberFormatException e) {
            String errorMessage = "Error setting integer style: " + style;
        }
    }
}

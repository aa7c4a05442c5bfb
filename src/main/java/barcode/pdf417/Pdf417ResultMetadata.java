/*
 * Mutable holder for the fields of a PDF417 macro symbol: segment index and count, file id,
 * sender, addressee, file name, timestamp, size, checksum and optional data. Only isLastSegment
 * reads a value back; every other field is write-only.
 */
package barcode.pdf417;


public final class Pdf417ResultMetadata {
    private int segmentIndex;
    private String fileId;
    private int[] optionalData;
    private boolean lastSegment;
    /**
     * segmentCount, timestamp, fileSize and checksum start at -1 and keep that value until their
     * setter runs.
     */
    private int segmentCount = -1;
    private String sender;
    private String addressee;
    private String fileName;
    private long timestamp = -1L;
    private long fileSize = -1L;
    private int checksum = -1;




    public boolean isLastSegment() {
        return lastSegment;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }


    @Deprecated
    public void setOptionalData(int[] optionalData) {
        // Stores the caller's array itself, so later changes to that array show here.
        this.optionalData = optionalData;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}

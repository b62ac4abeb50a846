/*
 * Binary finite-field arithmetic on ints: exponent and log tables turn multiply, inverse and log
 * into lookups, and add is XOR. Each lookup first calls ensureInitialized. That call builds the
 * tables and the shared zero and one polynomials while the flag is unset, so the static fields for
 * sizes 16 to 4096 build nothing until used.
 */
package app.core;

public final class GaloisField {
    public static final GaloisField DATA_MATRIX_FIELD_256 = new GaloisField(301, 256, 1);
    public static final GaloisField DEFAULT_FIELD_256 = DATA_MATRIX_FIELD_256;
    public static final GaloisField DEFAULT_FIELD_64;
    public static final GaloisField FIELD_1024;
    public static final GaloisField FIELD_16;
    public static final GaloisField FIELD_4096;
    public static final GaloisField FIELD_64;
    public static final GaloisField QR_CODE_FIELD_256;
    private int[] expTable;
    private int[] logTable;
    private final int primitivePolynomial;
    private GaloisPolynomial zeroPolynomial;
    private final int size;
    private GaloisPolynomial onePolynomial;
    private final int generatorBase;
    private boolean initialized;

    public GaloisField(int primitivePolynomialIn, int sizeIn, int generatorBaseIn) {
        this.initialized = false;
        this.primitivePolynomial = primitivePolynomialIn;
        this.size = sizeIn;
        this.generatorBase = generatorBaseIn;
        if (sizeIn <= 0) {
            initialize();
        }
    }

    private void ensureInitialized() {
        if (!this.initialized) {
            initialize();
        }
    }

    /**
     * Doubling multiplies by the generator; a value reaching size is reduced by XOR with the
     * polynomial and masked, e.g. in FIELD_16 (polynomial 19) 8 doubles to 16 and (16^19)&15
     * stores expTable[4]=3.
     */
    private void initialize() {
        this.expTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x = (x ^ primitivePolynomial) & (size - 1);
            }
        }
        this.logTable = new int[size];
        // Stops before the last exponent so logTable[1] comes only from exponent 0; logTable[0]
        // stays 0, so zero must never reach a log lookup.
        for (int i2 = 0; i2 < size - 1; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        this.zeroPolynomial = new GaloisPolynomial(this, new int[]{0});
        this.onePolynomial = new GaloisPolynomial(this, new int[]{1});
        this.initialized = true;
    }

    GaloisPolynomial buildMonomial(int degree, int coefficient) {
        ensureInitialized();
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.zeroPolynomial;
        } else {
            // Coefficient first, then degree zeros: degree 2 with coefficient 5 gives {5, 0, 0}.
            int[] coefficients = new int[(degree + 1)];
            coefficients[0] = coefficient;
            return new GaloisPolynomial(this, coefficients);
        }
    }

    int exp(int i) {
        ensureInitialized();
        return this.expTable[i];
    }

    GaloisPolynomial getZero() {
        ensureInitialized();
        return this.zeroPolynomial;
    }

    int inverse(int i) {
        ensureInitialized();
        if (i != 0) {
            // log(i) plus size-1-log(i) is size-1, and the generator to that power is 1, e.g. in
            // FIELD_16 inverse(2) reads expTable[14].
            return this.expTable[(this.size - this.logTable[i]) - 1];
        }
        throw new ArithmeticException();
    }

    int log(int a) {
        ensureInitialized();
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return this.logTable[a];
    }

    int multiply(int a, int b) {
        ensureInitialized();
        if (a == 0 || b == 0) {
            return 0;
        }
        // The log sum is taken modulo size-1 so the index wraps back into the table's cycle.
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }

    static int add(int i, int i2) {
        return i ^ i2;
    }

    public int getGeneratorBase() {
        return this.generatorBase;
    }

    @Override // java.lang.Object
    public String toString() {
        return "GF(0x" + Integer.toHexString(this.primitivePolynomial) + ',' + this.size + ')';
    }

    static {
        GaloisField galoisField = new GaloisField(4201, 4096, 1);
        FIELD_4096 = galoisField;
        FIELD_1024 = new GaloisField(1033, 1024, 1);
        FIELD_64 = new GaloisField(67, 64, 1);
        FIELD_16 = new GaloisField(19, 16, 1);
        QR_CODE_FIELD_256 = new GaloisField(285, 256, 0);
        // Assigned after FIELD_64 in this block, so the alias is not null.
        DEFAULT_FIELD_64 = FIELD_64;
    }
}

/*
 * Holds int constants sorted into nested classes (AttrIds, ColorIds, DimenIds, DrawableIds,
 * ViewIds, AnimIds, LayoutIds, StringIds, StyleIds, StyleableIds), plus int arrays in
 * StyleableIds. Every class has a private constructor and serves only as a namespace, with no
 * state or behavior. The fields are compile-time constants, so their literal values are copied
 * into reading code when it is compiled; a changed value reaches callers only after they are
 * recompiled. The StyleableIds arrays repeat several AttrIds values as literals rather than
 * referencing them, so the two must be edited together.
 */
package app.res;

public final class ResourceIds {
    /**
     * Never instantiated; the class only scopes its nested classes.
     */
    private ResourceIds() {
    }

    /**
     * Values run from attrFirst, the smallest, up to attrQ; attrC through attrL are ten
     * consecutive values, with attrB two below attrC. Every constant here except attrN reappears
     * in one of the StyleableIds arrays.
     */
    public static final class AttrIds {
        private AttrIds() {
        }

        public static final int attrB = 2130969253;
        public static final int attrC = 2130969255;
        public static final int attrD = 2130969256;
        public static final int attrE = 2130969257;
        public static final int attrF = 2130969258;
        /**
         * Declared after attrF but holds the smallest value in AttrIds; attrIdsArrayD repeats it,
         * so a change here must be made there too.
         */
        public static final int attrFirst = 2130968629;
        public static final int attrG = 2130969259;
        public static final int attrH = 2130969260;
        public static final int attrI = 2130969261;
        public static final int attrJ = 2130969262;
        public static final int attrK = 2130969263;
        public static final int attrL = 2130969264;
        public static final int attrM = 2130969365;
        /**
         * The one AttrIds value that none of the StyleableIds arrays repeats.
         */
        public static final int attrN = 2130969675;
        public static final int attrO = 2130969755;
        public static final int attrP = 2130969809;
        public static final int attrQ = 2130970076;
    }

    /**
     * Three consecutive pairs: colorA/colorB, colorC/colorD and colorE/colorF.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        public static final int colorA = 2131099679;
        public static final int colorB = 2131099680;
        public static final int colorC = 2131099731;
        public static final int colorD = 2131099732;
        public static final int colorE = 2131100513;
        public static final int colorF = 2131100514;
    }

    /**
     * dimenA to dimenG are seven consecutive values and dimenH to dimenV fifteen more;
     * alphabetical order matches numeric order here, and no two constants share a value.
     */
    public static final class DimenIds {
        private DimenIds() {
        }

        public static final int dimenA = 2131165289;
        public static final int dimenB = 2131165290;
        public static final int dimenC = 2131165291;
        public static final int dimenD = 2131165292;
        public static final int dimenE = 2131165293;
        public static final int dimenF = 2131165294;
        public static final int dimenG = 2131165295;
        public static final int dimenH = 2131166049;
        public static final int dimenI = 2131166050;
        public static final int dimenJ = 2131166051;
        public static final int dimenK = 2131166052;
        public static final int dimenL = 2131166053;
        public static final int dimenM = 2131166054;
        public static final int dimenN = 2131166055;
        public static final int dimenO = 2131166056;
        public static final int dimenP = 2131166057;
        public static final int dimenQ = 2131166058;
        public static final int dimenR = 2131166059;
        public static final int dimenS = 2131166060;
        public static final int dimenT = 2131166061;
        public static final int dimenU = 2131166062;
        public static final int dimenV = 2131166063;
    }

    /**
     * drawableA to drawableF are six consecutive values and drawableG to drawableR twelve more,
     * again in alphabetical and numeric order together.
     */
    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int drawableA = 2131231076;
        public static final int drawableB = 2131231077;
        public static final int drawableC = 2131231078;
        public static final int drawableD = 2131231079;
        public static final int drawableE = 2131231080;
        public static final int drawableF = 2131231081;
        public static final int drawableG = 2131231302;
        public static final int drawableH = 2131231303;
        public static final int drawableI = 2131231304;
        public static final int drawableJ = 2131231305;
        public static final int drawableK = 2131231306;
        public static final int drawableL = 2131231307;
        public static final int drawableM = 2131231308;
        public static final int drawableN = 2131231309;
        public static final int drawableO = 2131231310;
        public static final int drawableP = 2131231311;
        public static final int drawableQ = 2131231312;
        public static final int drawableR = 2131231313;
    }

    /**
     * Declaration order is not numeric order: viewLa to viewLz hold the lowest values, and viewA
     * continues right after viewLz, with viewA to viewG consecutive.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int viewA = 2131361836;
        public static final int viewB = 2131361837;
        public static final int viewC = 2131361838;
        public static final int viewD = 2131361839;
        public static final int viewE = 2131361840;
        public static final int viewF = 2131361841;
        public static final int viewG = 2131361842;
        public static final int viewH = 2131361854;
        public static final int viewI = 2131361856;
        public static final int viewJ = 2131361857;
        public static final int viewK = 2131361864;
        public static final int viewL = 2131361865;
        public static final int viewM = 2131361920;
        public static final int viewN = 2131361942;
        public static final int viewO = 2131362035;
        public static final int viewP = 2131362096;
        public static final int viewQ = 2131362158;
        public static final int viewR = 2131362200;
        public static final int viewS = 2131362204;
        public static final int viewT = 2131362273;
        public static final int viewU = 2131362280;
        public static final int viewV = 2131362362;
        public static final int viewW = 2131362363;
        public static final int viewX = 2131362501;
        public static final int viewY = 2131362503;
        public static final int viewZ = 2131362504;
        /**
         * Each of viewLa to viewLt is followed by a constant ending in 0 that holds a much larger
         * value; viewLu to viewLz have no such partner.
         */
        public static final int viewLa = 2131361810;
        public static final int viewLa0 = 2131362505;
        public static final int viewLb = 2131361811;
        public static final int viewLb0 = 2131362588;
        public static final int viewLc = 2131361812;
        public static final int viewLc0 = 2131362589;
        public static final int viewLd = 2131361813;
        public static final int viewLd0 = 2131362709;
        public static final int viewLe = 2131361814;
        public static final int viewLe0 = 2131362710;
        public static final int viewLf = 2131361815;
        public static final int viewLf0 = 2131362711;
        public static final int viewLg = 2131361816;
        public static final int viewLg0 = 2131362712;
        public static final int viewLh = 2131361817;
        public static final int viewLh0 = 2131362713;
        public static final int viewLi = 2131361818;
        public static final int viewLi0 = 2131362714;
        public static final int viewLj = 2131361819;
        public static final int viewLj0 = 2131362715;
        public static final int viewLk = 2131361820;
        public static final int viewLk0 = 2131362716;
        public static final int viewLl = 2131361821;
        public static final int viewLl0 = 2131362717;
        public static final int viewLm = 2131361822;
        public static final int viewLm0 = 2131362718;
        public static final int viewLn = 2131361823;
        public static final int viewLn0 = 2131362719;
        public static final int viewLo = 2131361824;
        public static final int viewLo0 = 2131362720;
        public static final int viewLp = 2131361825;
        public static final int viewLp0 = 2131362721;
        public static final int viewLq = 2131361826;
        public static final int viewLq0 = 2131362722;
        public static final int viewLr = 2131361827;
        public static final int viewLr0 = 2131362723;
        public static final int viewLs = 2131361828;
        public static final int viewLs0 = 2131362744;
        public static final int viewLt = 2131361829;
        public static final int viewLt0 = 2131362746;
        public static final int viewLu = 2131361830;
        public static final int viewLv = 2131361831;
        public static final int viewLw = 2131361832;
        public static final int viewLx = 2131361833;
        public static final int viewLy = 2131361834;
        public static final int viewLz = 2131361835;
    }

    public static final class AnimIds {
        private AnimIds() {
        }

        public static final int animA = 2131427398;
    }

    /**
     * layoutB/layoutC, layoutD/layoutE and layoutF/layoutG are consecutive pairs; layoutA stands
     * alone.
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int layoutA = 2131558486;
        public static final int layoutB = 2131558651;
        public static final int layoutC = 2131558652;
        public static final int layoutD = 2131558659;
        public static final int layoutE = 2131558660;
        public static final int layoutF = 2131558664;
        public static final int layoutG = 2131558665;
    }

    /**
     * stringA to stringG are seven consecutive values; stringH sits well above them.
     */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int stringA = 2131951716;
        public static final int stringB = 2131951717;
        public static final int stringC = 2131951718;
        public static final int stringD = 2131951719;
        public static final int stringE = 2131951720;
        public static final int stringF = 2131951721;
        public static final int stringG = 2131951722;
        public static final int stringH = 2131952225;
    }

    /**
     * Only styleA/styleB and styleF/styleG are consecutive; styleF and styleG lie far above the
     * rest.
     */
    public static final class StyleIds {
        private StyleIds() {
        }

        public static final int styleA = 2132017693;
        public static final int styleB = 2132017694;
        public static final int styleC = 2132017696;
        public static final int styleD = 2132017699;
        public static final int styleE = 2132017701;
        public static final int styleF = 2132018064;
        public static final int styleG = 2132018065;
    }

    /**
     * Unlike the other nested classes, the int constants here are small numbers from 0 to 11, and
     * many repeat: 0 is held by indexZero, styleableD, indexE, indexK, indexS and styleableQ, and
     * 1 by indexOne, styleableE, indexF, indexL, indexT and styleableR, so a value alone does not
     * tell which constant was meant.
     */
    public static final class StyleableIds {
        private StyleableIds() {
        }

        public static final int indexZero = 0;
        public static final int indexOne = 1;
        public static final int styleableA = 8;
        public static final int styleableB = 9;
        public static final int styleableD = 0;
        public static final int styleableE = 1;
        public static final int styleableF = 2;
        public static final int styleableG = 3;
        public static final int styleableH = 4;
        public static final int styleableI = 5;
        /**
         * indexE to indexI count up from 0, as do indexK to indexQ and indexS to indexW; indexX to
         * indexZ carry on from indexW with 5 to 7.
         */
        public static final int indexE = 0;
        public static final int indexF = 1;
        public static final int indexG = 2;
        public static final int indexH = 3;
        public static final int indexI = 4;
        /**
         * Read across the interleaved index groups, styleableD through styleableO run 0 to 11
         * without gaps; styleableA and styleableB repeat 8 and 9, and styleableQ and styleableR
         * start again at 0.
         */
        public static final int styleableJ = 6;
        public static final int styleableK = 7;
        public static final int indexK = 0;
        public static final int indexL = 1;
        public static final int indexM = 2;
        public static final int indexN = 3;
        public static final int indexO = 4;
        public static final int indexP = 5;
        public static final int indexQ = 6;
        public static final int styleableL = 8;
        public static final int styleableM = 9;
        public static final int styleableN = 10;
        public static final int styleableO = 11;
        public static final int indexS = 0;
        public static final int indexT = 1;
        public static final int indexU = 2;
        public static final int indexV = 3;
        public static final int indexW = 4;
        public static final int styleableQ = 0;
        public static final int styleableR = 1;
        public static final int indexX = 5;
        public static final int indexY = 6;
        public static final int indexZ = 7;

        /**
         * Repeats attrO and attrP as literals; like every array here it is sorted ascending, and a
         * value added out of order would break that pattern and shift the positions of the values
         * after it.
         */
        public static final int[] attrIdsArrayA = {
                2130969755,
                2130969809
        };

        /**
         * Values below the AttrIds range come first, then attrFirst and attrM; its first value,
         * 16843173, also opens attrIdsArrayP.
         */
        public static final int[] attrIdsArrayD = {
                16843173,
                16843551,
                16844359,
                2130968629,
                2130969365
        };

        /**
         * Exactly attrC through attrI, seven consecutive values, so editing any of those AttrIds
         * constants means editing this array too.
         */
        public static final int[] attrIdsArrayJ = {
                2130969255,
                2130969256,
                2130969257,
                2130969258,
                2130969259,
                2130969260,
                2130969261
        };

        /**
         * Five values below the AttrIds range, then attrB, attrJ, attrK, attrL and attrQ, still in
         * ascending order.
         */
        public static final int[] attrIdsArrayR = {
                16844082,
                16844083,
                16844095,
                16844143,
                16844144,
                2130969253,
                2130969262,
                2130969263,
                2130969264,
                2130970076
        };

        /**
         * Twelve values, the longest array here, and none of them repeats an AttrIds constant, so
         * changes in AttrIds never touch it.
         */
        public static final int[] attrIdsArrayC = {
                16843165,
                16843166,
                16843169,
                16843170,
                16843171,
                16843172,
                16843265,
                16843275,
                16844048,
                16844049,
                16844050,
                16844051
        };

        /**
         * Two values, neither from AttrIds; it shares only its first value with attrIdsArrayD.
         */
        public static final int[] attrIdsArrayP = {
                16843173,
                16844052
        };
    }
}

package unnamed;

/**
 * Runs one fixed boolean circuit over the words of a CipherState it shares with other code. Every
 * result stays in that shared object, so the order in which transforms run on one state decides
 * the output.
 */
final class BitsliceTransform2 implements BlockTransform
{
    private CipherState state;
    
    /**
     * Keeps the given reference rather than a copy. A null state is accepted here, and the first
     * field access in transform then throws NullPointerException.
     */
    BitsliceTransform2(CipherState state)
    {
        this.state=state;
    }
    
    // Bitsliced boolean circuit: every step updates one word of the shared state in place.
    @Override
    public final void transform(byte[] inBytes, byte[] outBytes)
    {
        // Fields double as temporaries and are overwritten many times. Each line reads whatever
        // value its operands hold at that point, so moving, merging or reordering any two lines
        // changes the result. This first value of bo lives only long enough to feed bT before it
        // is replaced below.
        state.bo=state.D&~state.T;//bo = D & ~T
        state.bT=state.bo^state.bT;//bT = bo ^ bT
        state.bo=state.ab|state.T;//bo = ab | T
        state.bo=state.aZ^state.bo;//bo = aZ ^ bo
        state.aK=state.T^state.D;//aK = D ^ T
        state.bL=state.aK^state.ab;//bL = aK ^ ab
        state.az=state.aK&~state.ab;//az = aK & ~ab
        state.bJ=state.T&state.D;//bJ = T & D
        state.bK=state.bJ&~state.ab;//bK = bJ & ~ab
        // bJ ^ (bJ & ~ab) reduces to bJ & ab. For example, bJ=1100 and ab=1010 give 1100 ^ 0100 =
        // 1000.
        state.bK=state.bJ^state.bK;//bK = bJ ^ bK
        state.cd=state.ab|state.bJ;//cd = ab | bJ
        state.cd=state.aZ^state.cd;//cd = aZ ^ cd
        // This is the same expression as cd above, computed again because cd has already been
        // changed by then.
        state.bi=state.ab|state.bJ;//bi = ab | bJ
        state.ba=state.D&~state.bJ;//ba = D & ~bJ
        state.ap=state.ab|state.ba;//ap = ab | ba
        state.ap=state.aZ^state.ap;//ap = aZ ^ ap
        state.ci=state.bJ&~state.ab;//ci = bJ & ~ab
        state.ci=state.T^state.ci;//ci = T ^ ci
        state.bz=state.bJ&~state.ab;//bz = bJ & ~ab
        state.bz=state.D^state.bz;//bz = D ^ bz
        // aE is read before it is written, so the value left by earlier code in the state feeds
        // this step.
        state.aE=state.aE&~state.I;//aE = aE & ~I
        state.aE=state.aV^state.aE;//aE = aV ^ aE
        state.au=state.I|state.au;//au = I | au
        state.au=state.aW^state.au;//au = aW ^ au
        state.au=state.Y&~state.au;//au = Y & ~au
        state.au=state.aE^state.au;//au = aE ^ au
        // h is XOR-accumulated into its existing value, not replaced. A second run on the same
        // state does not reproduce the first result.
        state.h=state.au^state.h;//h = au ^ h
        state.au=state.A&state.I;//au = A & I
        state.au=state.c^state.au;//au = c ^ au
        state.bD=state.au^state.bD;//bD = au ^ bD
        state.av=state.bD^state.av;//av = bD ^ av
        state.aH=state.av^state.aH;//aH = av ^ aH
        state.z=state.aH^state.z;//z = aH ^ z
        state.aH=state.r&~state.z;//aH = r & ~z
        // av and bD start from the same OR. bD is then turned into r ^ (z | r), which is z & ~r.
        // For example, z=1100 and r=1010 give 1010 ^ 1110 = 0100.
        state.av=state.z|state.r;//av = z | r
        state.bD=state.z|state.r;//bD = z | r
        state.bD=state.r^state.bD;//bD = r ^ bD
        state.bD=state.H&~state.bD;//bD = H & ~bD
        state.bD=state.bD&~state.j;//bD = bD & ~j
        state.bc=state.z|state.bc;//bc = z | bc
        state.bn=state.bn&~state.I;//bn = bn & ~I
        state.bn=state.bZ^state.bn;//bn = bZ ^ bn
        state.bC=state.bn^state.bC;//bC = bn ^ bC
        state.af=state.bC^state.af;//af = bC ^ af
        state.bC=state.af&state.P;//bC = af & P
        state.bR=state.bC^state.bR;//bR = bC ^ bR
        state.bR=state.bR|state.d;//bR = bR | d
        state.bR=state.af^state.bR;//bR = af ^ bR
        state.bn=state.H&state.bC;//bn = H & bC
        state.bn=state.bC^state.bn;//bn = bC ^ bn
        state.aY=state.bn^state.aY;//aY = bn ^ aY
        state.aY=state.z|state.aY;//aY = z | aY
        state.bn=state.P&~state.bC;//bn = P & ~bC
        state.bZ=state.H&~state.bn;//bZ = H & ~bn
        state.au=state.H&~state.bn;//au = H & ~bn
        state.au=state.d&~state.au;//au = d & ~au
        state.aE=state.bn^state.H;//aE = bn ^ H
        state.aW=state.P&~state.af;//aW = P & ~af
        state.aW=state.H&state.aW;//aW = H & aW
        state.aV=state.d&~state.aW;//aV = d & ~aW
        state.bp=state.af^state.bp;//bp = af ^ bp
        state.aw=state.bp|state.d;//aw = bp | d
        state.aw=state.z|state.aw;//aw = z | aw
        state.aw=state.bp^state.aw;//aw = bp ^ aw
        state.aw=state.X|state.aw;//aw = X | aw
        state.bp=state.H&state.af;//bp = H & af
        state.ae=state.bp&~state.d;//ae = bp & ~d
        state.bu=state.af&~state.P;//bu = af & ~P
        state.bY=state.bu^state.bY;//bY = bu ^ bY
        state.bu=state.d&state.bY;//bu = d & bY
        state.bu=state.z|state.bu;//bu = z | bu
        state.bI=state.af|state.P;//bI = af | P
        state.ao=state.bI^state.ao;//ao = bI ^ ao
        state.au=state.ao^state.au;//au = ao ^ au
        state.aY=state.au^state.aY;//aY = au ^ aY
        state.aV=state.bI^state.aV;//aV = bI ^ aV
        state.aV=state.aV&~state.z;//aV = aV & ~z
        state.au=state.d&~state.af;//au = d & ~af
        state.ao=state.af^state.P;//ao = af ^ P
        state.aD=state.H&state.ao;//aD = H & ao
        state.aD=state.bn^state.aD;//aD = bn ^ aD
        state.aD=state.d&~state.aD;//aD = d & ~aD
        state.aD=state.bp^state.aD;//aD = bp ^ aD
        state.aD=state.aD&~state.z;//aD = aD & ~z
        state.aD=state.ae^state.aD;//aD = ae ^ aD
        state.aD=state.X|state.aD;//aD = X | aD
        state.aD=state.aY^state.aD;//aD = aY ^ aD
        state.bb=state.aD^state.bb;//bb = aD ^ bb
        state.bN=state.ao^state.bN;//bN = ao ^ bN
        state.bN=state.bN^state.d;//bN = bN ^ d
        state.bZ=state.ao^state.bZ;//bZ = ao ^ bZ
        state.bZ=state.bZ&~state.d;//bZ = bZ & ~d
        state.bZ=state.aE^state.bZ;//bZ = aE ^ bZ
        state.bc=state.bZ^state.bc;//bc = bZ ^ bc
        state.bZ=state.d&state.ao;//bZ = d & ao
        state.bZ=state.aE^state.bZ;//bZ = aE ^ bZ
        state.aV=state.bZ^state.aV;//aV = bZ ^ aV
        state.bZ=state.H&state.ao;//bZ = H & ao
        state.bZ=state.bC^state.bZ;//bZ = bC ^ bZ
        state.bZ=state.bZ|state.d;//bZ = bZ | d
        state.bZ=state.bY^state.bZ;//bZ = bY ^ bZ
        state.bu=state.bZ^state.bu;//bu = bZ ^ bu
        state.bu=state.bu&~state.X;//bu = bu & ~X
        state.bu=state.bc^state.bu;//bu = bc ^ bu
        state.a=state.bu^state.a;//a = bu ^ a
        state.bu=state.H&~state.ao; //bu = H & ~ao
        state.bu=state.bI^state.bu;//bu = bI ^ bu
        state.bu=state.bu|state.d;//bu = bu | d
        state.bu=state.aW^state.bu;//bu = aW ^ bu
        state.bu=state.bu&~state.z;//bu = bu & ~z
        state.bu=state.bN^state.bu;//bu = bN ^ bu
        state.aw=state.bu^state.aw;//aw = bu ^ aw
        state.o=state.aw^state.o;//o = aw ^ o
        state.bO=state.ao^state.bO;//bO = ao ^ bO
        state.au=state.bO^state.au;//au = bO ^ au
        state.au=state.z|state.au;//au = z | au
        state.au=state.bR^state.au;//au = bR ^ au
        state.au=state.au|state.X;//au = au | X
        state.au=state.aV^state.au;//au = aV ^ au
        state.K=state.au^state.K;//K = au ^ K
        state.au=state.g|state.K;//au = g | K
        state.ah=state.bA|state.ah;//ah = bA | ah
        state.ah=state.s^state.ah;//ah = s ^ ah
        state.W=state.ah^state.W;//W = ah ^ W
        
        state.as=state.as&state.W;//as = as & W
        state.as=state.bt^state.as;//as = bt ^ as
        state.bU=state.W&~state.bU;//bU = W & ~bU
        state.bU=state.bs^state.bU;//bU = bs ^ bU
        state.bU=state.bU&~state.aI;//bU = bU & ~aI
        state.bB=state.W&~state.bB;//bB = W & ~bB
        state.bB=state.bX^state.bB;//bB = bX ^ bB
        state.aP=state.W&~state.aP;//aP = W & ~aP
        state.aP=state.bk^state.aP;//aP = bk ^ aP
        state.aP=state.aI|state.aP;//aP = aI | aP
        state.aP=state.as^state.aP;//aP = as ^ aP
        state.L=state.aP^state.L;//L = aP ^ L
        state.aP=state.L|state.aZ;//aP = L | aZ
        state.aP=state.cb^state.aP;//aP = cb ^ aP
        state.aP=state.h&~state.aP;//aP = h & ~aP
        state.bL=state.bL^state.L;//bL = bL ^ L
        state.cb=state.L&~state.bQ;//cb = L & ~bQ
        state.cb=state.bK^state.cb;//cb = bK ^ cb
        state.as=state.cb&state.h;//as = cb & h
        // cb ^ (cb & h) reduces to cb & ~h.
        state.as=state.cb^state.as;//as = cb ^ as
        state.as=state.aj&~state.as;//as = aj & ~as
        state.bi=state.L|state.bi;//bi = L | bi
        state.bi=state.az^state.bi;//bi = az ^ bi
        state.bi=state.h&state.bi;//bi = h & bi
        state.cd=state.cd&~state.L;//cd = cd & ~L
        state.cd=state.aL^state.cd;//cd = aL ^ cd
        state.cd=state.h&~state.cd;//cd = h & ~cd
        state.bo=state.L&~state.bo;//bo = L & ~bo
        state.bo=state.bQ^state.bo;//bo = bQ ^ bo
        state.cd=state.bo^state.cd;//cd = bo ^ cd
        state.cc=state.cc&~state.L;//cc = cc & ~L
        state.cc=state.ab^state.cc;//cc = ab ^ cc
        state.aP=state.cc^state.aP;//aP = cc ^ aP
        state.aP=state.aj&state.aP;//aP = aj & aP
        state.bK=state.bK&~state.L;//bK = bK & ~L
        state.bK=state.bJ^state.bK;//bK = bJ ^ bK
        state.bK=state.h&~state.bK;//bK = h & ~bK
        state.bK=state.bL^state.bK;//bK = bL ^ bK
        state.aP=state.bK^state.aP;//aP = bK ^ aP
        state.c=state.aP^state.c;//c = aP ^ c
        state.aP=state.bF|state.c;//aP = bF | c
        state.bK=state.bF|state.c;//bK = bF | c
        state.bL=state.bF&~state.c;//bL = bF & ~c
        state.cc=state.bF|state.c;//cc = bF | c
        state.bo=state.c|state.bF;//bo = c | bF
        // bF ^ (c | bF) reduces to c & ~bF. For example, c=1100 and bF=1010 give 1010 ^ 1110 =
        // 0100.
        state.bo=state.bF^state.bo;//bo = bF ^ bo
        state.aZ=state.L|state.aZ;//aZ = L | aZ
        state.aZ=state.bT^state.aZ;//aZ = bT ^ aZ
        state.ap=state.L|state.ap;//ap = L | ap
        state.ap=state.bQ^state.ap;//ap = bQ ^ ap
        state.bi=state.ap^state.bi;//bi = ap ^ bi
        state.ap=state.v&~state.L;//ap = v & ~L
        state.bQ=state.bQ&~state.L;//bQ = bQ & ~L
        state.bQ=state.ci^state.bQ;//bQ = ci ^ bQ
        state.ci=state.L|state.f;//ci = L | f
        state.bT=state.v&state.ci;//bT = v & ci
        state.aL=state.v&state.ci;//aL = v & ci
        state.ci=state.ci&~state.f;//ci = ci & ~f
        state.bT=state.ci^state.bT;//bT = ci ^ bT
        state.bT=state.D&~state.bT;//bT = D & ~bT
        state.ci=state.v&~state.L;//ci = v & ~L
        state.cb=state.v&state.L;//cb = v & L
        state.bk=state.f&~state.L;//bk = f & ~L
        state.aL=state.bk^state.aL;//aL = bk ^ aL
        state.aX=state.aL^state.aX;//aX = aL ^ aX
        state.aX=state.aG&state.aX;//aX = aG & aX
        state.bk=state.v&state.bk;//bk = v & bk
        state.bk=state.f^state.bk;//bk = f ^ bk
        state.aL=state.L&state.f;//aL = L & f
        state.cb=state.aL^state.cb;//cb = aL ^ cb
        state.cb=state.D&~state.cb;//cb = D & ~cb
        state.cb=state.bk^state.cb;//cb = bk ^ cb
        state.bX=state.v&state.aL;//bX = v & aL
        state.bX=state.D&~state.bX;//bX = D & ~bX
        // bq is read here before it is reassigned at the lines that follow, so this step must stay
        // ahead of them.
        state.bX = state.bq ^ state.bX;
        
        state.aX=state.bX^state.aX;//aX = bX ^ aX
        state.bX=state.aX|state.br;//bX = aX | br
        state.aX=state.br&state.aX;//aX = br & aX
        state.bq=state.v&~state.aL;//bq = v & ~aL
        state.bq=state.D&~state.bq;//bq = D & ~bq
        state.bs=state.v&~state.aL;//bs = v & ~aL
        state.bs=state.L^state.bs;//bs = L ^ bs
        state.aS=state.bs^state.aS;//aS = bs ^ aS
        state.aS=state.aG&~state.aS;//aS = aG & ~aS
        state.ci=state.aL^state.ci;//ci = aL ^ ci
        state.bs=state.D&state.ci;//bs = D & ci
        state.bs=state.bk^state.bs;//bs = bk ^ bs
        state.bs=state.aG&~state.bs;//bs = aG & ~bs
        state.ci=state.D&state.ci;//ci = D & ci
        state.aL=state.f&~state.aL;//aL = f & ~aL
        state.ap=state.aL^state.ap;//ap = aL ^ ap
        state.ci=state.ap^state.ci;//ci = ap ^ ci
        state.ci=state.aG&~state.ci;//ci = aG & ~ci
        state.ci=state.cb^state.ci;//ci = cb ^ ci
        state.aL=state.v&~state.aL;//aL = v & ~aL
        state.aL=state.L^state.aL;//aL = L ^ aL
        state.bT=state.aL^state.bT;//bT = aL ^ bT
        state.aS=state.bT^state.aS;//aS = bT ^ aS
        state.bT=state.aS|state.br;//bT = aS | br
        state.bT=state.ci^state.bT;//bT = ci ^ bT
        state.bT=state.bT^state.W;//bT = bT ^ W
        state.cc=state.bT&~state.cc;//cc = bT & ~cc
        state.aS=state.br&state.aS;//aS = br & aS
        state.aS=state.ci^state.aS;//aS = ci ^ aS
        state.I=state.aS^state.I;//I = aS ^ I
        state.aS=state.bo& ~state.I;//aS = bo & ~I
        state.bq=state.aL^state.bq;//bq = aL ^ bq
        state.bs=state.bq^state.bs;//bs = bq ^ bs
        state.aX=state.bs^state.aX;//aX = bs ^ aX
        state.aa=state.aX^state.aa;//aa = aX ^ aa
        state.bX=state.bs^state.bX;//bX = bs ^ bX
        state.ak=state.bX^state.ak;//ak = bX ^ ak
        state.bX=state.ak&~state.a;//bX = ak & ~a
        // a ^ (ak & ~a) reduces to a | ak.
        state.bX=state.a^state.bX;//bX = a ^ bX
        state.bs=state.ak&state.a;//bs = ak & a
        state.aK=state.L|state.aK;//aK = L | aK
        state.aK=state.bz^state.aK;//aK = bz ^ aK
        state.aK=state.h&~state.aK;//aK = h & ~aK
        state.aK=state.bQ^state.aK;//aK = bQ ^ aK
        state.as=state.aK^state.as;//as = aK ^ as
        state.w=state.as^state.w;//w = as ^ w
        state.aU=state.L|state.aU;//aU = L | aU
        state.aU=state.az^state.aU;//aU = az ^ aU
        state.aU=state.h&~state.aU;//aU = h & ~aU
        state.aU=state.ba^state.aU;//aU = ba ^ aU
        state.aU=state.aj&~state.aU;//aU = aj & ~aU
        state.aU=state.bi^state.aU;//aU = bi ^ aU
        state.e=state.aU^state.e;//e = aU ^ e

        state.aU=state.e&state.u;//aU = e & u
        state.bi=state.u&~state.aU;//bi = u & ~aU
        state.ba=state.e&~state.u;//ba = e & ~u
        state.az=state.ba&~state.K;//az = ba & ~K
        state.as=state.u&~state.e;//as = u & ~e
        state.aK=state.K&state.as;//aK = K & as
        state.bQ=state.e^state.u;//bQ = e ^ u
        state.bz=state.u|state.e;//bz = u | e
        state.aX=state.bz&~state.u;//aX = bz & ~u

        state.bJ=state.L|state.bJ;//bJ = L | bJ
        state.bJ=state.bj^state.bJ;//bJ = bj ^ bJ
        state.bJ=state.bJ&state.h;//bJ = bJ & h
        state.bJ=state.aZ^state.bJ;//bJ = aZ ^ bJ
        state.bJ=state.bJ&state.aj;//bJ = bJ & aj
        state.bJ=state.cd^state.bJ;//bJ = cd ^ bJ
        state.q=state.bJ^state.q;//q = bJ ^ q
        state.bd=state.W&~state.bd;//bd = W & ~bd
        state.bd=state.n^state.bd;//bd = n ^ bd
        state.bd=state.aI|state.bd;//bd = aI | bd
        state.bh=state.W&state.bh;//bh = W & bh
        state.bh=state.bg^state.bh;//bh = bg ^ bh
        state.bU=state.bh^state.bU;//bU = bh ^ bU
        state.p=state.bU^state.p;//p = bU ^ p
        state.bU=state.p^state.N;//bU = p ^ N
        state.bh=state.bU&state.F;//bh = bU & F
        state.bh=state.bV^state.bh;//bh = bV ^ bh
        state.at=state.bh^state.at;//at = bh ^ at
        state.bh=state.p&~state.aj;//bh = p & ~aj
        state.bV=state.aj|state.bh;//bV = aj | bh
        state.bV=state.bV&~state.N;//bV = bV & ~N
        state.bg=state.bh&~state.N;//bg = bh & ~N
        // bh ^ (bh & ~N) reduces to bh & N.
        state.bg=state.bh^state.bg;//bg = bh ^ bg
        state.bg=state.bg&state.F;//bg = bg & F
        state.n=state.bh^state.N;//n = bh ^ N
        state.n=state.F&state.n;//n = F & n

        state.bh=state.N|state.bh;//bh = N | bh
        state.bJ=state.p^state.aj;//bJ = p ^ aj
        state.bG=state.bJ^state.bG;//bG = bJ ^ bG
        state.cd=state.p&~state.N;//cd = p & ~N
        state.aq=state.cd^state.aq;//aq = cd ^ aq
        state.aq=state.aq&~state.x;//aq = aq & ~x
        state.cd=state.p&~state.N;//cd = p & ~N
        state.cd=state.bJ^state.cd;//cd = bJ ^ cd
        state.cd=state.cd&state.F;//cd = cd & F
        state.cd=state.bV^state.cd;//cd = bV ^ cd
        state.cd=state.x|state.cd;//cd = x | cd
        state.bV=state.p|state.aj;//bV = p | aj
        state.aZ=state.F&~state.bV;//aZ = F & ~bV
        state.aZ=state.bU^state.aZ;//aZ = bU ^ aZ
        state.aB=state.aZ^state.aB;//aB = aZ ^ aB
        state.bV=state.N|state.bV;//bV = N | bV
        state.bV=state.p^state.bV;//bV = p ^ bV

        state.aZ=state.aj&~state.p;//aZ = aj & ~p
        // aj & ~(aj & ~p) reduces to aj & p.
        state.bU=state.aj&~state.aZ;//bU = aj & ~aZ
        state.bU=state.N|state.bU;//bU = N | bU
        state.bU=state.aZ^state.bU;//bU = aZ ^ bU
        state.bU=state.F&state.bU;//bU = F & bU
        state.bU=state.bJ^state.bU;//bU = bJ ^ bU
        state.ce=state.bU^state.ce;//ce = bU ^ ce
        state.ay=state.aZ^state.ay;//ay = aZ ^ ay
        state.ay=state.ay&~state.x;//ay = ay & ~x
        state.ay=state.bg^state.ay;//ay = bg ^ ay
        state.ay=state.h&~state.ay;//ay = h & ~ay
        state.ay=state.aB^state.ay;//ay = aB ^ ay
        state.G=state.ay^state.G;//G = ay ^ G
        state.ay=state.G&~state.q;//ay = G & ~q
        // G & ~(G & ~q) reduces to G & q.
        state.aB=state.G&~state.ay;//aB = G & ~ay
        state.bg=state.a|state.G;//bg = a | G
        state.bU=state.G&state.q;//bU = G & q
        state.bJ=state.bU&state.a;//bJ = bU & a
        state.bj=state.q|state.G;//bj = q | G
        state.bq=state.q&~state.G;//bq = q & ~G
        // (q & ~G) | G reduces to q | G.
        state.aL=state.bq|state.G;//aL = bq | G
        state.ci=state.q^state.G;//ci = q ^ G
        state.cb=state.a|state.ci;//cb = a | ci
        state.aZ=state.N|state.aZ;//aZ = N | aZ
        state.n=state.aZ^state.n;//n = aZ ^ n
        state.bM=state.n^state.bM;//bM = n ^ bM
        state.bM=state.h&state.bM;//bM = h & bM
        state.bM=state.ce^state.bM;//bM = ce ^ bM
        state.Y=state.bM^state.Y;//Y = bM ^ Y
        state.bM=state.p&state.aj;//bM = p & aj
        state.bh=state.bM^state.bh;//bh = bM ^ bh
        state.bh=state.F|state.bh;//bh = F | bh
        state.bh=state.by^state.bh;//bh = by ^ bh
        state.aQ=state.bh^state.aQ;//aQ = bh ^ aQ
        state.aQ=state.aQ&state.h;//aQ = aQ & h
        state.aQ=state.at^state.aQ;//aQ = at ^ aQ
        state.C=state.aQ^state.C;//C = aQ ^ C
        state.aQ=state.C|state.g;//aQ = C | g
        state.aQ=state.K&~state.aQ;// aQ = K & ~aQ
        state.at=state.C|state.K;//at = C | K
        state.bh=state.C|state.g;//bh = C | g
        state.by=state.g&~state.C;//by = g & ~C
        state.ce=state.by&~state.K;//ce = by & ~K
        state.by=state.by&~state.K;//by = by & ~K
        state.n=state.g&~state.C;//n = g & ~C
        state.bM=state.bM&~state.N;//bM = bM & ~N
        state.aZ=state.bM&state.F;//aZ = bM & F
        state.aZ=state.bG^state.aZ;//aZ = bG ^ aZ
        state.aq=state.aZ^state.aq;//aq = aZ ^ aq
        state.aq=state.h&~state.aq;//aq = h & ~aq
        state.bM=state.F&~state.bM;//bM = F & ~bM
        state.bM=state.bV^state.bM;//bM = bV ^ bM
        state.cd=state.bM^state.cd;//cd = bM ^ cd
        state.aq=state.cd^state.aq;//aq = cd ^ aq
        state.ac=state.aq^state.ac;//ac = aq ^ ac
        state.aq=state.ac&~state.a;//aq = ac & ~a
        state.bl=state.W&~state.bl;//bl = W & ~bl
        state.bl=state.aR^state.bl;//bl = aR ^ bl
        state.bd=state.bl^state.bd;//bd = bl ^ bd
        state.t=state.bd^state.t;//t = bd ^ t
        state.bd=state.d&~state.t;//bd = d & ~t
        state.bd=state.bE^state.bd;//bd = bE ^ bd
        state.bd=state.bd&~state.l;//bd = bd & ~l
        state.cg=state.t|state.cg;//cg = t | cg
        state.cg=state.aN^state.cg;//cg = aN ^ cg
        state.cg=state.cg^state.l;//cg = cg ^ l
        state.bl=state.aO&~state.t;//bl = aO & ~t
        state.bl=state.bm^state.bl;//bl = bm ^ bl
        state.aR=state.t|state.aN;//aR = t | aN
        state.aR=state.d^state.aR;//aR = d ^ aR
        state.be=state.aR^state.be;//be = aR ^ be
        state.aR=state.J&~state.t;//aR = J & ~t
        state.aR=state.aO^state.aR;//aR = aO ^ aR
        state.aR=state.aR&state.l;//aR = aR & l
        state.cd=state.t|state.J;//cd = t | J
        state.cd=state.aN^state.cd;//cd = aN ^ cd
        state.cd=state.l|state.cd;//cd = l | cd
        state.bM=state.t|state.J;//bM = t | J
        state.bV=state.bm^state.t;//bV = bm ^ t
        state.bV=state.l&~state.bV;//bV = l & ~bV
        state.bV=state.bM^state.bV;//bV = bM ^ bV
        state.bV=state.af|state.bV;//bV = af | bV
        state.bM=state.d&~state.t;//bM = d & ~t
        state.bM=state.l|state.bM;//bM = l | bM
        state.aZ=state.bE&~state.t;//aZ = bE & ~t
        // bE ^ (bE & ~t) reduces to bE & t. The old bw and bd fold this in before bE itself is
        // overwritten further down.
        state.aZ=state.bE^state.aZ;//aZ = bE ^ aZ
        state.bw=state.aZ^state.bw;//bw = aZ ^ bw
        state.bw=state.af|state.bw;//bw = af | bw
        state.bd=state.aZ^state.bd;//bd = aZ ^ bd
        state.bd=state.af|state.bd;//bd = af | bd
        state.aR=state.aZ^state.aR;//aR = aZ ^ aR
        state.aR=state.aR&~state.af;//aR = aR & ~af
        state.aR=state.t^state.aR;//aR = t ^ aR
        state.aR=state.B&~state.aR;//aR = B & ~aR
        state.cf=state.aZ^state.cf;//cf = aZ ^ cf
        state.aZ=state.l|state.t;//aZ = l | t
        state.bV=state.aZ^state.bV;//bV = aZ ^ bV
        state.bV=state.B&~state.bV;//bV = B & ~bV
        state.aZ=state.bm&~state.t;//aZ = bm & ~t
        state.aZ=state.J^state.aZ;//aZ = J ^ aZ
        state.aZ=state.aZ&state.l;//aZ = aZ & l
        state.aZ=state.J^state.aZ;//aZ = J ^ aZ
        state.aZ=state.af|state.aZ;//aZ = af | aZ
        state.bG=state.t|state.aN;//bG = t | aN
        state.bE=state.bE&~state.t;//bE = bE & ~t
        state.bE=state.aO^state.bE;//bE = aO ^ bE
        state.ax=state.bE^state.ax;//ax = bE ^ ax
        state.ax=state.ax&~state.af;//ax = ax & ~af
        state.ax=state.cg^state.ax;//ax = cg ^ ax
        state.cg=state.bv&~state.t;//cg = bv & ~t
        state.cg=state.d^state.cg;//cg = d ^ cg
        state.cg=state.cg&state.l;//cg = cg & l
        state.cg=state.bG^state.cg;//cg = bG ^ cg
        state.bw=state.cg^state.bw;//bw = cg ^ bw
        state.bm=state.bm&~state.t;//bm = bm & ~t
        state.bm=state.aN^state.bm;//bm = aN ^ bm
        state.aN=state.l&~state.bm;//aN = l & ~bm
        state.aN=state.bl^state.aN;//aN = bl ^ aN
        state.aZ=state.aN^state.aZ;//aZ = aN ^ aZ
        state.bV=state.aZ^state.bV;//bV = aZ ^ bV
        state.Q=state.bV^state.Q;//Q = bV ^ Q
        state.bM=state.bm^state.bM;//bM = bm ^ bM
        state.bd=state.bM^state.bd;//bd = bM ^ bd
        state.aR=state.bd^state.aR;//aR = bd ^ aR
        state.M=state.aR^state.M;//M = aR ^ M
        state.ch=state.t|state.ch;//ch = t | ch
        state.ch=state.bv^state.ch;//ch = bv ^ ch
        state.cd=state.ch^state.cd;//cd = ch ^ cd
        state.cd=state.cd&~state.af;//cd = cd & ~af
        state.cd=state.cf^state.cd;//cd = cf ^ cd
        state.cd=state.B&~state.cd;//cd = B & ~cd
        state.cd=state.bw^state.cd;//cd = bw ^ cd
        state.y=state.cd^state.y;//y = cd ^ y
        state.cd=state.c|state.y;//cd = c | y
        state.aP=state.cd^state.aP;//aP = cd ^ aP
        state.cc=state.aP^state.cc;//cc = aP ^ cc
        state.cc=state.G&~state.cc;//cc = G & ~cc
        state.cd=state.bF|state.cd;//cd = bF | cd
        state.cd=state.bT|state.cd;//cd = bT | cd
        state.aL=state.y&state.aL;//aL = y & aL
        state.aL=state.G^state.aL;//aL = G ^ aL
        state.bw=state.bF|state.y;//bw = bF | y
        state.cf=state.y&state.bq;//cf = y & bq
        state.bv=state.c^state.y;//bv = c ^ y
        state.aR=state.bT|state.bv;//aR = bT | bv
        state.bd=state.bv&~state.bF;//bd = bv & ~bF
        state.bd=state.c^state.bd;//bd = c ^ bd
        state.bM=state.bv^state.bF;//bM = bv ^ bF
        state.bm=state.bv&~state.bF;//bm = bv & ~bF
        state.bV=state.y&state.G;//bV = y & G
        state.bV=state.a|state.bV;//bV = a | bV
        state.bV=state.aL^state.bV;//bV = aL ^ bV
        state.aL=state.c&~state.y;//aL = c & ~y
        state.aZ=state.aL&~state.bF;//aZ = aL & ~bF
        state.aZ=state.aZ&~state.bT;//aZ = aZ & ~bT
        state.cd=state.aL^state.cd;//cd = aL ^ cd
        state.cd=state.G&~state.cd;//cd = G & ~cd
        state.aN=state.aL|state.y;//aN = aL | y
        state.bl=state.aN^state.bF;//bl = aN ^ bF
        state.aZ=state.bl^state.aZ;//aZ = bl ^ aZ
        state.aL=state.aL&~state.bT;//aL = aL & ~bT
        state.aL=state.aP^state.aL;//aL = aP ^ aL
        state.aL=state.G&state.aL;//aL = G & aL
        state.aL=state.aZ^state.aL;//aL = aZ ^ aL
        state.aZ=state.y&state.c;//aZ = y & c
        state.aP=state.aZ&~state.bT;//aP = aZ & ~bT
        state.aP=state.bd^state.aP;//aP = bd ^ aP
        state.aP=state.G&~state.aP;//aP = G & ~aP
        state.bl=state.aZ&~state.bF;//bl = aZ & ~bF
        // aZ ^ (aZ & ~bF) reduces to aZ & bF.
        state.bl=state.aZ^state.bl;//bl = aZ ^ bl
        state.aR=state.bl^state.aR;//aR = bl ^ aR
        state.aR=state.G&~state.aR;//aR = G & ~aR
        state.bl=state.bl&~state.bT;//bl = bl & ~bT
        state.bl=state.bw^state.bl;//bl = bw ^ bl
        state.aP=state.bl^state.aP;//aP = bl ^ aP
        state.aZ=state.bT|state.aZ;//aZ = bT | aZ
        state.aZ=state.bM^state.aZ;//aZ = bM ^ aZ
        state.cd=state.aZ^state.cd;//cd = aZ ^ cd
        state.aZ=state.ci^state.y;//aZ = ci ^ y
        state.bM=state.y&~state.bq;//bM = y & ~bq
        state.bM=state.bU^state.bM;//bM = bU ^ bM
        state.bl=state.y&state.bU;//bl = y & bU
        state.cb=state.bl^state.cb;//cb = bl ^ cb
        state.bl=state.y&~state.bF;//bl = y & ~bF
        state.bK=state.y^state.bK;//bK = y ^ bK
        state.bw=state.bT&~state.bK;//bw = bT & ~bK
        state.bw=state.bd^state.bw;//bw = bd ^ bw
        state.aR=state.bw^state.aR;//aR = bw ^ aR
        state.bw=state.y&~state.ci;//bw = y & ~ci
        state.bw=state.ci^state.bw;//bw = ci ^ bw
        state.bj=state.y&~state.bj;//bj = y & ~bj
        state.bj=state.bq^state.bj;//bj = bq ^ bj
        state.bd=state.y&~state.c;//bd = y & ~c
        state.cg=state.y&~state.bd;//cg = y & ~bd
        state.bG=state.bF|state.cg;//bG = bF | cg
        state.bG=state.bv^state.bG;//bG = bv ^ bG
        state.bG=state.bG&~state.bT;//bG = bG & ~bT
        state.bG=state.bK^state.bG;//bG = bK ^ bG
        state.cc=state.bG^state.cc;//cc = bG ^ cc
        state.bm=state.cg^state.bm;//bm = cg ^ bm
        state.bl=state.cg^state.bl;//bl = cg ^ bl
        state.cg=state.bd&~state.bF;//cg = bd & ~bF
        // bd ^ (bd & ~bF) reduces to bd & bF.
        state.cg=state.bd^state.cg;//cg = bd ^ cg
        state.bG=state.G& ~state.cg;//bG = G & ~cg
        state.bK=state.bF|state.bd;//bK = bF | bd
        // bd ^ (bF | bd) reduces to bF & ~bd.
        state.bK=state.bd^state.bK;//bK = bd ^ bK
        state.bK=state.bT&~state.bK;//bK = bT & ~bK
        state.bK=state.bv^state.bK;//bK = bv ^ bK
        state.bG=state.bK^state.bG;//bG = bK ^ bG
        state.bK=state.bT|state.bd;//bK = bT | bd
        state.bK=state.bl^state.bK;//bK = bl ^ bK
        state.bK=state.G&state.bK;//bK = G & bK
        state.bK=state.cg^state.bK;//bK = cg ^ bK
        // bd is reused as a temporary only after every earlier read of its previous value.
        state.bd=state.bF|state.bd;//bd = bF | bd
        state.bd=state.aN^state.bd;//bd = aN ^ bd
        state.bd=state.bT|state.bd;//bd = bT | bd
        state.bd=state.bm^state.bd;//bd = bm ^ bd
        state.bd=state.bd^state.G;//bd = bd ^ G
        state.bm=state.y&~state.ay;//bm = y & ~ay
        state.bm=state.aB^state.bm;//bm = aB ^ bm
        state.aN=state.a|state.bm;//aN = a | bm
        state.aN=state.bj^state.aN;//aN = bj ^ aN
        state.bm=state.a|state.bm;//bm = a | bm
        state.bm=state.ay^state.bm;//bm = ay ^ bm
        state.bj=state.y&~state.G;//bj = y & ~G
        state.bj=state.bq^state.bj;//bj = bq ^ bj
        state.bj=state.a|state.bj;//bj = a | bj
        state.bj=state.bM^state.bj;//bj = bM ^ bj
        state.aB=state.y&~state.aB;//aB = y & ~aB
        state.aB=state.ci^state.aB;//aB = ci ^ aB
        state.aB=state.a|state.aB;//aB = a | aB
        state.aB=state.cf^state.aB;//aB = cf ^ aB
        state.cf=state.y&~state.G;//cf = y & ~G
        // G ^ (y & ~G) reduces to G | y.
        state.cf=state.G^state.cf;//cf = G ^ cf
        state.ci=state.cf&~state.a;//ci = cf & ~a
        state.ci=state.y^state.ci;//ci = y ^ ci
        state.cf=state.a|state.cf;//cf = a | cf
        state.ay=state.y&state.ay;//ay = y & ay
        state.ay=state.G^state.ay;//ay = G ^ ay
        state.cf=state.ay^state.cf;//cf = ay ^ cf
        state.bM=state.a|state.ay;//bM = a | ay
        state.bM=state.aZ^state.bM;//bM = aZ ^ bM
         state.bq=state.y&~state.G;//bq = y & ~G
        state.bq=state.a|state.bq;//bq = a | bq
        state.bq=state.bw^state.bq;//bq = bw ^ bq
        state.bU=state.y&state.bU;//bU = y & bU
        state.bU=state.q^state.bU;//bU = q ^ bU
        state.bU=state.a&state.bU;//bU = a & bU
        state.bU=state.aZ^state.bU;//bU = aZ ^ bU
        
        state.aJ=state.ch^state.aJ; //aJ = ch ^ aJ
        state.aJ=state.af|state.aJ;//aJ = af | aJ
        state.aJ=state.be^state.aJ;// aJ = be ^ aJ
        state.aJ=state.aJ&state.B;//aJ = aJ & B
        state.aJ=state.ax^state.aJ;//aJ = ax ^ aJ
        state.S=state.aJ^state.S;
        state.aJ=state.S&~state.g;
        state.ax=state.g&~state.S;
        state.be=state.ax&~state.C;
        // ax ^ (ax & ~C) reduces to ax & C.
        state.be=state.ax^state.be;
        state.be=state.be&~state.K;
        state.ax=state.ax&~state.C;
        state.ax=state.aJ^state.ax;
        state.ch=state.ax&~state.K;
        state.ax=state.ax&~state.K;
        state.aZ=state.S^state.g;
        state.bw=state.aZ&~state.C;
        state.cg=state.S&state.g;
        // g & ~(S & g) reduces to g & ~S.
        state.bl=state.g&~state.cg;
        state.at=state.bl^state.at;
        state.bv=state.C|state.bl;
        state.bv=state.aJ^state.bv;
        state.bv=state.bv^state.K;
        state.bh=state.bl^state.bh;
        state.bE=state.bh&~state.K;
        state.ax=state.bh^state.ax;
        state.n=state.cg^state.n;
        state.ce=state.n^state.ce;
        state.aO=state.cg&~state.C;
        state.aO=state.aO&~state.K;
        state.aO=state.bl^state.aO;
        state.bl=state.C|state.cg;
        state.ap=state.g|state.S;
        state.bk=state.ap&~state.C;
        state.bt=state.C|state.ap;
        // ap ^ (C | ap) reduces to C & ~ap. For example, C=1100 and ap=1010 give 1010 ^ 1110 =
        // 0100.
        state.bt=state.ap^state.bt;
        state.bt=state.bt^state.K;
        state.ah=state.C|state.ap;
        state.ah=state.aJ^state.ah;
        state.au=state.ah^state.au;
        state.ah=state.ap&~state.C;
        state.ah=state.cg^state.ah;
        state.ah=state.ah&~state.K;
        state.aJ=state.ap&~state.g;
        state.ch=state.aJ^state.ch;
        state.bw=state.aJ^state.bw;
        state.by=state.bw^state.by;
        state.bw=state.K&~state.bw;
        state.bw=state.bh^state.bw;

        state.bh=state.C|state.aJ;
        state.bh=state.cg^state.bh;
        state.bE=state.bh^state.bE;
        state.bk=state.aJ^state.bk;
        state.bk=state.K|state.bk;
        state.bk=state.n^state.bk;

        state.ap=state.C|state.ap;
        state.ap=state.aZ^state.ap;
        state.ah=state.ap^state.ah;

        // W is overwritten only here, after all the reads of its earlier value above. Every later
        // W on the next lines means this new value.
        state.W=state.aA&state.W;
        state.W=state.ar^state.W;

        state.aI=state.W|state.aI;

        state.aI=state.bB^state.aI;
        state.b=state.aI^state.b;
        state.aI=state.r&state.b;
        state.bB=state.r&~state.aI;
        state.bB=state.z|state.bB;
        state.bB=state.H&state.bB;
        state.av=state.aI^state.av;
        state.av=state.H&~state.av;
        state.bD=state.av^state.bD;
        state.bD=state.al|state.bD;
        state.av=state.aI&~state.z;
        // aI ^ (aI & ~z) reduces to aI & z.
        state.av=state.aI^state.av;
        state.aI=state.H&state.av;
        state.av=state.H&~state.av;
        state.W=state.b^state.r;
        state.ar=state.z|state.W;
        state.aA=state.z|state.W;
        // W ^ (z | W) reduces to z & ~W.
        state.aA=state.W^state.aA;
        state.aA=state.H&~state.aA;
        state.ap=state.W&~state.z;
        // W ^ (W & ~z) reduces to W & z.
        state.ap=state.W^state.ap;
        state.aI=state.ap^state.aI;
        state.bB=state.ap^state.bB;
        state.aH=state.W^state.aH;
        state.aA=state.aH^state.aA;
        state.aA=state.j|state.aA;
        state.aA=state.bB^state.aA;
        state.aA=state.al|state.aA;
        state.bB=state.H&state.aH;
        state.aH=state.aH&~state.H;
        state.W=state.z|state.W;
        state.W=state.b^state.W;
        state.ap=state.b&~state.r;
        state.ap=state.ap^state.z;
        state.aH=state.ap^state.aH;
        state.aZ=state.z|state.b;
        state.aZ=state.H&~state.aZ;
        state.aZ=state.W^state.aZ;
        state.aZ=state.aZ&~state.j;
        state.W=state.b|state.r;
        state.n=state.H&state.W;
        state.n=state.ap^state.n;
        state.aZ=state.n^state.aZ;
        state.W=state.W&~state.r;
        state.bB=state.W^state.bB;
        state.bB=state.j|state.bB;
        state.bB=state.aI^state.bB;
        state.bB=state.al&state.bB;
        state.an=state.b|state.an;
        state.an=state.aT^state.an;
        state.ai=state.an^state.ai;
        state.an=state.M|state.ai;//an = M | ai
        state.by=state.ai&~state.by;//by = ai & ~by
        state.by=state.ax^state.by; //by = ax ^ by
        state.at=state.ai&state.at;//at = ai & at
        state.at=state.be^state.at;//at = be ^ at
        
        state.at=state.at|state.aa; //at = at | aa
        state.be=state.ai&~state.w;//be = ai & ~w
        state.ax=state.w|state.be; //ax = w | be
       
        state.aQ=state.ai&~state.aQ;//aQ = ai & ~aQ
        state.aQ=state.bE^state.aQ;//aQ = bE ^ aQ
        state.bl=state.ai&~state.bl;//bl = ai & ~bl
        state.bl=state.ch^state.bl;//bl = ch ^ bl
        state.bl=state.aa|state.bl;//bl = aa | bl
        state.ch=state.w|state.ai;//ch = w | ai
        state.aO=state.ai&state.aO;//aO = ai & aO
        state.aO=state.bv^state.aO;//aO = bv ^ aO
        state.at=state.aO^state.at;//at = aO ^ at
        state.d=state.at^state.d;//d = at ^ d
        state.ah=state.ai&~state.ah;//ah = ai & ~ah
        state.ah=state.bw^state.ah;//ah = bw ^ ah
        state.bl=state.ah^state.bl;//bl = ah ^ bl
        state.bl=state.bl^state.r;//bl = bl ^ r
        state.ah=state.ai&state.w;//ah = ai & w
        state.bw=state.w&~state.ai;//bw = w & ~ai
        state.at=state.M&~state.bw;//at = M & ~bw
        state.aO=state.w&~state.bw;//aO = w & ~bw
        state.au=state.ai&state.au;//au = ai & au
        state.au=state.bt^state.au;//au = bt ^ au
        state.au=state.aa|state.au;//au = aa | au
        state.au=state.aQ^state.au;//au = aQ ^ au
        state.x=state.au^state.x;//x = au ^ x
        state.ce=state.ai&state.ce;//ce = ai & ce
        state.ce=state.bk^state.ce;//ce = bk ^ ce
        state.ce=state.ce&~state.aa;//ce = ce & ~aa
        state.ce=state.by^state.ce;//ce = by ^ ce
        state.f=state.ce^state.f;//f = ce ^ f
        state.ce=state.ai^state.w;//ce = ai ^ w
        state.bx=state.b|state.bx;//bx = b | bx
        state.bx=state.aC^state.bx;//bx = aC ^ bx
        state.k=state.bx^state.k;//k = bx ^ k
        state.bx=state.b&~state.z;//bx = b & ~z
        state.bx=state.r^state.bx;//bx = r ^ bx
        state.av=state.bx^state.av;//av = bx ^ av
        state.bx=state.z|state.b;//bx = z | b
        // b ^ (z | b) reduces to z & ~b.
        state.bx=state.b^state.bx;//bx = b ^ bx
        state.aC=state.H&~state.bx;//aC = H & ~bx
        state.aC=state.ar^state.aC;//aC = ar ^ aC
        state.aC=state.j|state.aC;//aC = j | aC
        state.bH=state.b|state.bH;//bH = b | bH
        state.bH=state.bW^state.bH;//bH = bW ^ bH
        state.i=state.bH^state.i;//i = bH ^ i
        state.bV=state.i&state.bV;//bV = i & bV
        state.bV=state.bm^state.bV;//bV = bm ^ bV
        state.bV=state.ak&state.bV;//bV = ak & bV
        state.cb=state.i&state.cb;//cb = i & cb
        state.cb=state.aB^state.cb;//cb = aB ^ cb
        state.cb=state.cb|state.ak;//cb = cb | ak
        state.ay=state.i&state.ay;//ay = i & ay
        state.ay=state.bJ^state.ay;//ay = bJ ^ ay
        state.ay=state.ak|state.ay;//ay = ak | ay
        state.bq=state.i&state.bq;//bq = i & bq
        state.bq=state.aN^state.bq;//bq = aN ^ bq
        state.bq=state.bq&~state.ak;//bq = bq & ~ak
        state.cf=state.i&state.cf;//cf = i & cf
        state.cf=state.bj^state.cf;//cf = bj ^ cf
        state.ay=state.cf^state.ay;//ay = cf ^ ay
        state.P=state.ay^state.P;//P = ay ^ P
        state.ci=state.i&~state.ci;//ci = i & ~ci
        state.ci=state.bM^state.ci;//ci = bM ^ ci
        state.cb=state.ci^state.cb;//cb = ci ^ cb
        state.B=state.cb^state.B;//B = cb ^ B
        state.cb=state.f&~state.B;//cb = f & ~B
        state.cb=state.f^state.cb;//cb = f ^ cb
        state.bM=state.B|state.f;//bM = B | f
        state.ay=state.f^state.B;//ay = f ^ B
        state.cf=state.f&~state.B;//cf = f & ~B
        state.bV=state.ci^state.bV;//bV = ci ^ bV
        state.F=state.bV^state.F;//F = bV ^ F
        state.bg=state.i&state.bg;//bg = i & bg
        state.bg=state.bU^state.bg;//bg = bU ^ bg
        state.bq=state.bg^state.bq;//bq = bg ^ bq
        state.aG=state.bq^state.aG;//aG = bq ^ aG
        state.bq=state.f|state.aG;//bq = f | aG
        state.bg=state.f&~state.aG;//bg = f & ~aG
        state.am=state.am&~state.b;//am = am & ~b
        state.am=state.bP^state.am;//am = bP ^ am
        state.ag=state.am^state.ag;//ag = am ^ ag
        state.am=state.Q&state.ag;//am = Q & ag
        state.bP=state.I^state.ag;//bP = I ^ ag
        state.bU=state.Q&state.bP;//bU = Q & bP
        state.bV=state.I&~state.ag;//bV = I & ~ag
        state.ci=state.ag|state.bV;//ci = ag | bV
        state.bj=state.I|state.ag;//bj = I | ag
        state.aN=state.ag&~state.I;//aN = ag & ~I
        // ag & ~(ag & ~I) reduces to ag & I.
        state.bJ=state.ag&~state.aN;//bJ = ag & ~aN
        state.aB=state.Y&~state.aN;//aB = Y & ~aN


        state.bm=state.b&~state.z;//bm = b & ~z
        state.bH=state.bm&~state.H;//bH = bm & ~H
        state.bH=state.j|state.bH;//bH = j | bH
        state.bH=state.aH^state.bH;//bH = aH ^ bH
        state.bD=state.bH^state.bD;//bD = bH ^ bD
        state.O=state.bD^state.O;//O = bD ^ O
        state.bK=state.O&~state.bK;//bK = O & ~bK
        state.bK=state.bG^state.bK;//bK = bG ^ bK
        state.p=state.bK^state.p;//p = bK ^ p
        state.bK=state.p&~state.x;//bK = p & ~x
        state.bG=state.F|state.p;//bG = F | p
        state.bD=state.p&state.x;//bD = p & x
        state.aL=state.O&~state.aL;//aL = O & ~aL
        state.aL=state.cc^state.aL;//aL = cc ^ aL
        state.aL=state.aL^state.b;//aL = aL ^ b
        state.cc=state.aL&state.bl;//cc = aL & bl
        state.aR=state.O&~state.aR;//aR = O & ~aR
        state.aR=state.bd^state.aR;//aR = bd ^ aR
        state.L=state.aR^state.L;//L = aR ^ L
        state.aR=state.L&~state.f;//aR = L & ~f
        state.bd=state.f|state.L;//bd = f | L
        state.aP=state.O&state.aP;//aP = O & aP
        state.aP=state.cd^state.aP;//aP = cd ^ aP
        state.t=state.aP^state.t;//t = aP ^ t
        state.aP=state.t&~state.B;//aP = t & ~B
        state.cd=state.B|state.t;//cd = B | t
        state.bm=state.H&state.bm;//bm = H & bm
        state.bm=state.bx^state.bm;//bm = bx ^ bm
        state.bm=state.j|state.bm;//bm = j | bm
        state.bm=state.av^state.bm;//bm = av ^ bm
        state.bB=state.bm^state.bB;//bB = bm ^ bB
        state.A=state.bB^state.A;//A = bB ^ A
        state.bB=state.A&~state.bj;//bB = A & ~bj
        state.bB=state.Q&state.bB;//bB = Q & bB
        state.av=state.A&~state.ag;//av = A & ~ag
        state.av=state.Q| state.av;//av = Q | av
        state.bj=state.bj^state.A;//bj = bj ^ A
        state.bB=state.bj^state.bB;//bB = bj ^ bB
        state.bx=state.A&state.I;//bx = A & I
        state.bx=state.ag^state.bx;//bx = ag ^ bx
        state.bx=state.Q&state.bx;//bx = Q & bx
        state.bH=state.A&~state.aN;//bH = A & ~aN
        state.bH=state.bV^state.bH;//bH = bV ^ bH
        state.aH=state.Q&state.bH;//aH = Q & bH
        state.aH=state.bJ^state.aH;//aH = bJ ^ aH
        state.bW=state.A&state.ci;//bW = A & ci
        state.bW=state.I^state.bW;//bW = I ^ bW
        state.am=state.bW^state.am;// am = bW ^ am
        state.am=state.Y&state.am;//am = Y & am
        state.bW=state.bF| state.A;//bW = bF | A
        state.ar=state.c|state.bW;//ar = c | bW
        state.bW=state.c|state.bW;//bW = c | bW
        state.bW=state.A^state.bW;//bW = A ^ bW
        state.by=state.A&~state.I;//by = A & ~I
        state.by=state.bP^state.by;//by = bP ^ by
        state.bk=state.Q&state.by;//bk = Q & by
        state.by=state.by&~state.Q;//by = by & ~Q
        state.au=state.A&~state.bJ;//au = A & ~bJ
        state.au=state.ag^state.au;//au = ag ^ au
        state.aQ=state.A&state.bF;//aQ = A & bF
        state.bt=state.aQ&~state.I; //bt = aQ & ~I
        state.bt=state.bo^state.bt;//bt = bo ^ bt
        state.bt=state.bt&~state.bb;//bt = bt & ~bb
        state.bv=state.aQ&~state.c;//bv = aQ & ~c
        state.bE=state.aQ^state.c;//bE = aQ ^ c
        state.bE=state.bE|state.I;//bE = bE | I
        state.bE=state.aQ^state.bE;//bE = aQ ^ bE
        state.bE=state.bb|state.bE;//bE = bb | bE
        state.aT=state.A&~state.aN;//aT = A & ~aN
        // aN ^ (A & ~aN) reduces to aN | A.
        state.aT=state.aN^state.aT;//aT = aN ^ aT
        state.aT=state.aT&~state.Q;// aT = aT & ~Q
        state.aT=state.bH^state.aT;// aT = bH ^ aT
        state.aB=state.aT^state.aB; //aB = aT ^ aB
        state.aT=state.bF^state.A; // aT = bF ^ A
        state.ar=state.aT^state.ar;// ar = aT ^ ar
        state.bH=state.I&state.ar;// bH = I & ar
        state.bH=state.bb|state.bH;// bH = bb | bH
        state.ar=state.I&~state.ar;// ar = I & ~ar
        state.aI=state.c|state.aT;// aI = c | aT
        state.W=state.aI|state.I;// W = aI | I
        state.W=state.bW^state.W;// W = bW ^ W
        state.bE=state.W^state.bE;// bE = W ^ bE
        state.bE=state.k&state.bE;// bE = k & bE
        state.aI=state.aI&~state.I; // aI = aI & ~I
        state.W=state.A&~state.bF;// W = A & ~bF
        state.aS=state.W^state.aS;// aS = W ^ aS
        state.aS=state.aS&~state.bb;// aS = aS & ~bb
        state.bW=state.W^state.c;// bW = W ^ c
        state.W=state.A&~state.W;// W = A & ~W
        state.W=state.c|state.W;// W = c | W
        state.W=state.aQ^state.W;// W = aQ ^ W
        state.W=state.I&~state.W;// W = I & ~W
        state.W=state.aT^state.W;// W = aT ^ W
        state.n=state.A&state.aN;// n = A & aN
        // aN ^ (A & aN) reduces to aN & ~A.
        state.n=state.aN^state.n;// n = aN ^ n
        state.n=state.Q&~state.n;// n = Q & ~n
        state.n=state.bj^state.n;// n = bj ^ n
        state.am=state.n^state.am;// am = n ^ am
        state.n=state.A&~state.I;// n = A & ~I
        state.n=state.ag^state.n;// n = ag ^ n
        state.by=state.n^state.by;//by = n ^ by
        


        state.by=state.Y&~state.by;//by = Y & ~by

        state.bj=state.Q&~state.n;//bj = Q & ~n
        state.bj=state.au^state.bj;//bj = au ^ bj
        state.bj=state.Y&state.bj;//bj = Y & bj
        state.au=state.A&~state.bP;//au = A & ~bP
        state.au=state.bP^state.au;//au = bP ^ au
        state.bU=state.au^state.bU;//bU = au ^ bU
        state.bU=state.Y&~state.bU;//bU = Y & ~bU
        state.bU=state.aH^state.bU;//bU = aH ^ bU
        state.bU=state.e|state.bU; //bU = e | bU
        state.au=state.Q&~state.au;//au = Q & ~au
        state.aH=state.A&~state.bV;//aH = A & ~bV
        state.aH=state.bP^state.aH;//aH = bP ^ aH
        state.aH=state.Q| state.aH;//aH = Q | aH
        state.aH=state.n^state.aH;//aH = n ^ aH
        state.bj=state.aH^state.bj;//bj = aH ^ bj
        state.bU=state.bj^state.bU;//bU = bj ^ bU
        state.h=state.bU^state.h;// h = bU ^ h
        state.bG=state.h&state.bG;// bG = h & bG

        state.bU=state.A&~state.I;//bU = A & ~I
        state.bU=state.bJ^state.bU;//bU = bJ ^ bU
        state.bJ=state.Q&~state.bU;//bJ = Q & ~bU
        state.bJ=state.bU^state.bJ;//bJ = bU ^ bJ
        state.bU=state.A&state.ag;//bU = A & ag
        state.bU=state.bP^state.bU;//bU = bP ^ bU
        state.bP=state.Q&state.bU; //bP = Q & bU
        state.bP=state.I^state.bP;//bP = I ^ bP
        state.bP=state.Y&state.bP;//bP = Y & bP
        state.bP=state.bx^state.bP;//bP = bx ^ bP
        state.bP=state.e|state.bP;//bP = e | bP
        state.av=state.bU^state.av;//av = bU ^ av
        
        state.by=state.av^state.by;//by = av ^ by

        state.bP=state.by^state.bP;//bP = by ^ bP
        state.v=state.bP^state.v;//v = bP ^ v

        state.bP=state.L&~state.v;// bP = L & ~v

        // L & ~(L & ~v) reduces to L & v.
        state.by=state.L&~state.bP;//by = L & ~bP
        state.bd=state.bP^state.bd;//bd = bP ^ bd
        state.bd=state.bd&~state.aG;
        state.bd=state.v^state.bd;//bd = bd ^ v
        state.av=state.f|state.bP;//av = f | bP
        state.av=state.L^state.av;//av = L ^ av
        state.av=state.aG|state.av;//av = aG | av
        state.bU=state.f|state.bP;//bU = f | bP
        state.bx=state.bP&~state.f;//bx = bP & ~f
        state.bj=state.v&~state.L;//bj = v & ~L
        state.aH=state.f|state.bj;//aH = f | bj
        state.n=state.f|state.bj;//n = f | bj
        state.n=state.by^state.n;//n = by ^ n
        state.by=state.L|state.bj;//by = L | bj
        state.aH=state.by^state.aH;//aH = by ^ aH
        state.aH=state.aG|state.aH;// aH = aG | aH
        state.by=state.by&~state.f;//by = by & ~f
        state.by=state.v^state.by;//by = v ^ by
        
        state.aH=state.by^state.aH; // aH = by ^ aH
        state.bj= state.bj&~ state.f;// bj = bj & ~f

        state.bj=state.bP^state.bj;//bj = bP ^ bj
        state.bg=state.bj^state.bg;//bg = bj ^ bg

        state.bj=state.L|state.v;// bj = L | v
        state.aR=state.bj^state.aR;//aR = bj ^ aR
        state.bj=state.aG&~state.aR;//bj = aG & ~aR
        state.bj=state.v^state.bj;//bj = v ^ bj
        state.av=state.aR^state.av;//av = aR ^ av

        state.aR=state.v^state.f;//aR = v ^ f
        state.bP=state.aR|state.aG;//bP = aR | aG
        
        state.bP=state.bx^state.bP;//bP = bx ^ bP
        state.aR=state.aR|state.aG;//aR = aR | aG
        state.aR=state.n^state.aR;//aR = n ^ aR
        state.n=state.v^state.L;//n = v ^ L
        
        state.bU=state.n^state.bU;//bU = n ^ bU
        state.bq=state.bU^state.bq;//bq = bU ^ bq
        state.bU=state.A&state.ci;//bU = A & ci
        state.au=state.bU^state.au;//au = bU ^ au
        state.au=state.Y&state.au;//au = Y & au
        state.au=state.bB^state.au;//au = bB ^ au
        state.au=state.au&~state.e;//au = au & ~e
        state.au=state.aB^state.au;//au = aB ^ au

        // af takes its new value here. Every use of af after this line sees the updated word,
        // unlike the uses earlier in the method.
        state.af=state.au^state.af;
        state.au=state.af&~state.P;
        state.aB=state.af&~state.P;
        state.bB=state.af&state.P;
        state.bU=state.af&state.P;
        state.n=state.af&state.d;
        state.bx=state.P^state.af;
        state.bx=state.d&state.bx;
        state.by=state.af&state.P;
        state.ci=state.A&state.ci;
        state.ci=state.bV^state.ci;
        state.bk=state.ci^state.bk;
        state.bk=state.Y&~state.bk;
        state.bk=state.bJ^state.bk;
        state.bk=state.bk&~state.e;
        state.bk=state.am^state.bk;
        state.V=state.bk^state.V;
        state.bk=state.bF&~state.A;
        state.am=state.bk|state.A;
        state.bJ=state.am&~state.c;
        state.bJ=state.bF^state.bJ;
        state.aI=state.bJ^state.aI;
        state.bH=state.aI^state.bH;
        state.bE=state.bH^state.bE;
        state.bE=state.bE^state.z;
        state.bH= state.bl|state.bE;
        state.aI=state.bE&~state.bl;
        state.ci=state.bl|state.bE;
        state.bV=state.bE&~state.bl;
        state.ar=state.bJ^state.ar;
        state.am=state.am&~state.c;
        state.am=state.am&~state.I;
        state.am=state.bv^state.am;
        state.am=state.k&~state.am;
        state.bL=state.bk^state.bL;
        state.bL=state.bL|state.I;
        state.bL=state.c^state.bL;
        state.bL=state.bb|state.bL;
        state.bv=state.c|state.bk;
        state.bv=state.bF^state.bv;
        state.aN=state.I&state.bv;
        state.aN=state.bW^state.aN;
        state.aN=state.aN&~state.bb;
        state.aN=state.W^state.aN;
        state.bv=state.bv&~state.I;
        state.bv=state.aT^state.bv;
        state.bL=state.bv^state.bL;
        state.bv=state.bk&~state.c;
        // bk ^ (bk & ~c) reduces to bk & c.
        state.bv=state.bk^state.bv;
        state.bv=state.I&state.bv;
        state.bv=state.bo^state.bv;
        state.bt=state.bv^state.bt;
        state.bt=state.k&~state.bt;
        state.bt=state.aN^state.bt;
        // N is XOR-accumulated. The lines after it read the new N, so this line must stay before
        // them.
        state.N=state.bt^state.N;
        state.bt=state.N&~state.F;
        state.aN=state.F^state.N;
        state.bv=state.N&~state.F;
        state.bo=state.N&state.F;
        state.W=state.N&state.F;
        state.ap=state.c|state.bk;
        state.ap=state.aT^state.ap;
    }
}

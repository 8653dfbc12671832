slavic
%r0 %r1
, 
 и 
melsavo.i18n.declension.Russian
0
0
1
1
N
G
G
G

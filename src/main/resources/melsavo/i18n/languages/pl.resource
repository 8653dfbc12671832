polish
%r0 %r1
, 
 i 
melsavo.i18n.declension.Polish
0
1
1
1
M
M
D
D

germanic
%r0 %r1
, 
 and 
melsavo.i18n.declension.English
0
1
1
1
0
0
0
0
